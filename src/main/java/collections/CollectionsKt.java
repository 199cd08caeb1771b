/*
 * Collects a Kotlin Sequence into a list. It returns Kotlin's own empty or single-element list for
 * zero or one element and the filled ArrayList otherwise, so callers should not rely on getting a
 * mutable result.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class CollectionsKt extends ArraysKt
{
    public static final List toList(Sequence iterable)
    {
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        for (Iterator iterator = iterable.iterator(); iterator.hasNext();)
        {
            Object next = iterator.next();
            arrayList.add(next);
        }
        int size = arrayList.size();
        if (size == 0)
        {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        else if (size == 1)
        {
            list = kotlin.collections.CollectionsKt.listOf(arrayList.get(0));
        }
        return list;
    }
}
