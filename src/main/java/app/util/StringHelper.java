/*
 * Gathers static helpers that build strings by concatenation, plus one linear rescaling and two
 * calls that pass a message or an error on. Each method stands alone and keeps no state. The
 * methods that take a builder append to the caller's StringBuilder and return its whole contents.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.MessageLogger;

import com.startapp.sdk.adsbase.infoevents.e;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Shifts value by mid, multiplies by scale and adds offset. For example, value 5, mid 3, scale
     * 2 and offset 1 give (5 - 3) * 2 + 1 = 7.
     */
    public static float scaleValue(float value, float mid, float scale, float offset) {
        return (value - mid) * scale + offset;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // The same label as RecyclerView's package-private exceptionLabel(), from its public members.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void reportMessage(String first, String second, MessageLogger logger) {
        logger.log(first + second);
    }

    public static void reportError(Throwable error, Context context) {
        new e(error).a(context);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns all the text in builder, not only the two pieces appended. With builder holding "a",
     * first "b" and second "c", the result is "abc".
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Appends the parser's position description and then suffix, and, like appendBoth, returns the
     * builder's full contents.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
