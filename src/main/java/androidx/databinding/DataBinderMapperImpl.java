package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up; it registers the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.AppDataBinderMapper());
    }
}
