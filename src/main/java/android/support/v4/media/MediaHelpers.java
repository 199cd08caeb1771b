package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.timing.DebugLog;

import com.google.android.gms.internal.measurement.v4_2;

import java.util.HashMap;

import errors.ErrorReporter;
import common.BinderInterface;
import common.BinderStub;
import common.ObserverWrapper;
import common.WrappedSource;
import provider.ProviderHandle;

// Small shared helpers for name lookups, string building and type checks.
public abstract class MediaHelpers {

    /**
     * Returns the name of a work state.
     */
    public static String workStateName(int state) {
        if (state == 1) return "ENQUEUED";
        if (state == 2) return "RUNNING";
        if (state == 3) return "SUCCEEDED";
        if (state == 4) return "FAILED";
        if (state == 5) return "BLOCKED";
        if (state == 6) return "CANCELLED";
        // Unknown states give the four-letter string "null", not a null reference, so callers
        // cannot detect them with a null check.
        return "null";
    }

    /**
     * Returns the name of a decode step.
     */
    public static String decodeStepName(int step) {
        if (step == 1) return "INITIALIZE";
        if (step == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (step == 3) return "DECODE_DATA";
        return "null";
    }

    /**
     * Returns the name of a run stage.
     */
    public static String runStageName(int stage) {
        if (stage == 1) return "INITIALIZE";
        if (stage == 2) return "RESOURCE_CACHE";
        if (stage == 3) return "DATA_CACHE";
        if (stage == 4) return "SOURCE";
        if (stage == 5) return "ENCODE";
        if (stage == 6) return "FINISHED";
        return "null";
    }

    /**
     * Returns the style label for AppStyle enum constants.
     */
    public static String appStyleName(int style) {
        if (style == 1) return "_default";
        if (style == 2) return "_1Lblu";
        if (style == 3) return "_2Dblu";
        if (style == 4) return "_3Lgrn";
        if (style == 5) return "_4Dgrn";
        if (style == 6) return "_5pnk";
        if (style == 7) return "_6org";
        if (style == 8) return "_7gry";
        return "null";
    }

    /**
     * Returns the name of a priority level.
     */
    public static String priorityName(int priority) {
        if (priority == 1) return "LOW";
        if (priority == 2) return "MEDIUM";
        if (priority == 3) return "HIGH";
        if (priority == 4) return "IMMEDIATE";
        return "null";
    }

    /**
     * Returns the name of a JSON token.
     */
    public static String jsonTokenName(int token) {
        if (token == 1) return "BEGIN_ARRAY";
        if (token == 2) return "END_ARRAY";
        if (token == 3) return "BEGIN_OBJECT";
        if (token == 4) return "END_OBJECT";
        if (token == 5) return "NAME";
        if (token == 6) return "STRING";
        if (token == 7) return "NUMBER";
        if (token == 8) return "BOOLEAN";
        if (token == 9) return "NULL";
        if (token == 10) return "END_DOCUMENT";
        return "null";
    }

    /**
     * Converts an AppStyle enum name string back to its integer identifier.
     */
    public static int appStyleFromName(String name) {
        // Null is rejected before equals is called. Any unmatched name throws
        // IllegalArgumentException. The eight labels map back to the same numbers appStyleName
        // uses, so the two stay inverse only while both lists match.
        if (name == null) throw new NullPointerException("Name is null");

        if (name.equals("_default")) return 1;
        if (name.equals("_1Lblu")) return 2;
        if (name.equals("_2Dblu")) return 3;
        if (name.equals("_3Lgrn")) return 4;
        if (name.equals("_4Dgrn")) return 5;
        if (name.equals("_5pnk")) return 6;
        if (name.equals("_6org")) return 7;
        if (name.equals("_7gry")) {
            return 8;
        }

        throw new IllegalArgumentException(
                "No enum constant vn.com.calsazo.androidapp.utils.AppStyle." + name);
    }

    /**
     * Checks if a work state is terminal (succeeded/failed/cancelled).
     */
    public static final boolean isTerminalState(int state) {
        // These are SUCCEEDED, FAILED and CANCELLED in workStateName's numbering. BLOCKED (5) does
        // not count as terminal.
        return state == 3 || state == 4 || state == 6;
    }

    /**
     * Passes through an integer status code through a validation switch.
     */
    public static int checkedCode(int code) {
        if (code == 1) return 1;
        if (code == 2) return 2;
        if (code == 3) return 3;
        if (code != 4) {
            // Only codes 1 to 4 pass through unchanged. Any other value throws a
            // NullPointerException via throw null, not an IllegalArgumentException.
            throw null;
        }
        return 4;
    }

    /**
     * Combines a string's hashCode with a seed and multiplier.
     */
    public static int hashCombine(String key, int seed, int multiplier) {
        // This is int arithmetic, so overflow wraps silently. For example, "a" has hashCode 97;
        // with seed 1 and multiplier 31 the result is (97 + 1) * 31 = 3038. A null key throws
        // NullPointerException.
        return (key.hashCode() + seed) * multiplier;
    }

    /**
     * Appends a RecyclerView description to a StringBuilder and returns the result.
     */
    public static String appendViewInfo(RecyclerView rv, StringBuilder sb) {
        // The returned string includes whatever sb already held, and sb keeps the appended text.
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    /**
     * Concatenates a string with an integer value.
     */
    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }


    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStrings(String a, String b) {
        // String concatenation turns a null argument into the text "null", while the
        // StringBuilder-based helpers throw NullPointerException on a null first argument.
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * The caller's builder is changed in place and keeps the appended text after this returns.
     */
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Reads a binder from a Parcel and wraps it as the given interface type.
     */
    public static BinderInterface readBinderInterface(Parcel parcel, String token) {
        // The interface token is checked before the binder is read. A mismatched token makes
        // Parcel throw SecurityException, and nothing is read.
        parcel.enforceInterface(token);
        return BinderStub.asInterface(parcel.readStrongBinder());
    }

    /**
     * Null-checks the first source and wraps the second one.
     */
    public static ObserverWrapper wrapSource(WrappedSource source, WrappedSource liveData) {
        // getClass() is called only so that a null source throws NullPointerException. The wrapper
        // keeps only liveData.
        source.getClass();
        return new ObserverWrapper(liveData);
    }

    /**
     * Throws a NullPointerException built from the given message when the flag is zero.
     */
    public static void checkNotNullWithMessage(int condition, String message) {
        if (condition == 0) {
            // The exception is reported before it is thrown, so it is recorded even if a caller
            // catches it.
            NullPointerException nPE = new NullPointerException(ErrorReporter.messageFor(message));
            ErrorReporter.report(ErrorReporter.class.getName(), nPE);
            throw nPE;
        }
    }

    /**
     * Puts four key-value pairs into a Map in a single batch.
     */
    public static void putAllIntoMap(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        // The ints are boxed to Integer. If keys repeat, a later put overwrites an earlier one, so
        // k4's value wins.
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    /**
     * Throws a ClassCastException unless the given parcelable is null.
     */
    public static void assertNullParcelable(Parcelable object) {
        // Only null passes; any instance makes this throw.
        if (object != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a ClassCastException unless the given view is null.
     */
    public static void assertNullView(View v) {
        if (v != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a ClassCastException unless the given measurement object is null.
     */
    public static void assertNullMeasurementObject(v4_2 v42) {
        if (v42 != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a ClassCastException unless the given object is null.
     */
    public static void assertNullObject(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a ClassCastException unless the given string is null.
     */
    public static void assertNullString(String s) {
        if (s != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Appends a number to a prefix string and logs the result under the given tag.
     */
    public static void logFormatted(String prefix, int version, String tag) {
        // The version is appended in decimal to the prefix before logging.
        DebugLog.log(tag, new StringBuilder(prefix).append(version).toString());
    }

    /**
     * Throws a ClassCastException unless the given handle is null.
     */
    public static void assertNullProvider(ProviderHandle ph) {
        if (ph != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Concatenates two strings using StringBuilder.
     */
    public static String concatPair(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Throws ClassCastException.
     */
    public static void throwClassCast(Object o) {
        // This always throws and never returns normally.
        throw new ClassCastException();
    }

    /**
     * Strict (no default) version of workStateName.
     */
    public static String workStateNameStrict(int state) {
        if (state == 1) return "ENQUEUED";
        if (state == 2) return "RUNNING";
        if (state == 3) return "SUCCEEDED";
        if (state == 4) return "FAILED";
        if (state == 5) return "BLOCKED";
        if (state == 6) return "CANCELLED";
        // Unlike workStateName, an out-of-range state throws a NullPointerException here instead
        // of returning the text "null".
        throw null;
    }

    /**
     * Strict (no default) version of appStyleName.
     */
    public static String appStyleNameStrict(int style) {
        if (style == 1) return "_default";
        if (style == 2) return "_1Lblu";
        if (style == 3) return "_2Dblu";
        if (style == 4) return "_3Lgrn";
        if (style == 5) return "_4Dgrn";
        if (style == 6) return "_5pnk";
        if (style == 7) return "_6org";
        if (style == 8) return "_7gry";
        // Any style outside 1 to 8 throws a NullPointerException instead of returning the text
        // "null".
        throw null;
    }

    /**
     * Returns the name of a network requirement (with default "null").
     */
    public static String constraintName(int state) {
        if (state == 1) return "NOT_REQUIRED";
        if (state == 2) return "CONNECTED";
        if (state == 3) return "UNMETERED";
        if (state == 4) return "NOT_ROAMING";
        if (state == 5) return "METERED";
        if (state == 6) return "TEMPORARILY_UNMETERED";
        return "null";
    }
}
