/*
 * Static helpers for arrays and iterables that check their arguments for null through
 * ErrorReporter before delegating to java.util.Arrays, System.arraycopy or a StringBuilder.
 */
package collections;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.common.ErrorReporter;

public abstract class ArraysKt
{
    public static final List asList2(Object[] objArr)
    {
        ErrorReporter.checkParameterNotNull(objArr, "<this>");
        // The list is a fixed-size view backed by the array, so writes through it change the
        // array.
        List asList = Arrays.asList(objArr);
        ErrorReporter.checkExpressionNotNull(asList, "asList(this)");
        return asList;
    }

    public static final int sizeOrDefault(Iterable iterable)
    {
        ErrorReporter.checkParameterNotNull(iterable, "<this>");
        // Collections report their real size; any other Iterable gets 10.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static final void copyRange(int i, int i2, int i3, Object[] objArr, Object[] objArr2)
    {
        ErrorReporter.checkParameterNotNull(objArr, "<this>");
        ErrorReporter.checkParameterNotNull(objArr2, "destination");
        // Copies source elements from index i2 up to, but not including, i3 into the destination
        // starting at index i; for example, i=1, i2=2, i3=5 copies source[2..4] into
        // destination[1..3].
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }

    /**
     * Elements go through String.valueOf and are separated by ", ", so [1, null] gives "1, null"
     * and an empty array gives an empty string.
     */
    public static String joinToString(Object[] objArr) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        Appendable append = sb.append((CharSequence) "");
        int i = 0;
        for (Object obj : objArr)
        {
            i++;
            if (i > 1) append.append((CharSequence) ", ");
            sb.append(String.valueOf(obj));
        }
        append.append((CharSequence) "");
        String sb2 = sb.toString();
        ErrorReporter.checkExpressionNotNull(sb2, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return sb2;
    }
}
