/*
 * Small static helpers that build strings and write log lines, mostly by concatenation or
 * StringBuilder append sequences. Methods that take a StringBuilder append to it in place and
 * return its whole contents, so the caller's builder keeps the appended text. The two builder
 * factories return a new StringBuilder seeded with a prefix. The log helpers pass the built text
 * to android.util.Log at warning or debug level under the given tag.
 */
package app.util.text;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * When v is null, this fails through the Kotlin intrinsic with message as the detail;
     * otherwise it returns the view's current text as a String.
     */
    public static String readText(TextView v, String message) {
        Intrinsics.checkExpressionValueIsNotNull(v, message);
        return v.getText().toString();
    }

    /**
     * The list's label for error messages: itself, its adapter, its layout manager and its context.
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        // The leading space separates this label from whatever text sb already holds.
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager()
                + ", context:" + rv.getContext());
        return sb.toString();
    }

    public static String appendClassNames(Class<?> cls, StringBuilder sb,
                                           String sep, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(sep);
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String appendIntAndText(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendObject(StringBuilder sb, Object obj, String suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb,
                                         String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * For example, buildString("count=", 5, ";") returns a builder holding "count=5;".
     */
    public static StringBuilder buildString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static void logWarning(String msg, String detail, String tag) {
        Log.w(tag, msg + detail);
    }

    /**
     * detail is appended with no separator, so sb must already end with its own spacing or label.
     */
    public static void logDebug(StringBuilder sb, Fragment detail,
                                 String tag) {
        sb.append(detail);
        Log.d(tag, sb.toString());
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    /**
     * index is appended in decimal, so msg "bad index " with 3 logs "bad index 3".
     */
    public static void logWarningWithIndex(String msg, int index, String tag) {
        Log.w(tag, msg + index);
    }
}
