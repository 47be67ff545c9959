/*
 * Wraps a private SharedPreferences file, with one shared editor for writing string values.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class VpnPreferences {

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public VpnPreferences(Context context) {
        preferences = context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Only stages the value in the shared editor. Nothing is stored until commit is called, and
     * getString keeps returning the old value until then.
     */
    public void setString(String key, String value) {
        editor.putString(key, value);
    }

    public void commit() {
        editor.commit();
    }
}
