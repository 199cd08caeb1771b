/*
 * Keeps an unmodifiable copy of a collection and serves size, get and iteration from that copy, so
 * later changes to the source collection are not seen here.
 */
package collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A list that cannot change after it is built. */
public class FrozenList extends AbstractList<Object> {
    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator(Collections.emptyList());
    public final List<Object> items;

    public FrozenList(Collection<?> items) {
        this.items = Collections.unmodifiableList(new ArrayList<Object>(items));
    }

    public static FrozenList copyOf(Collection<?> items) {
        // An existing FrozenList is returned as is, with no copy; any other collection is copied
        // into a new one.
        return items instanceof FrozenList ? (FrozenList) items : new FrozenList(items);
    }

    public final FrozenListIterator frozenIterator() {
        return new FrozenListIterator(items);
    }

    @Override
    public final Object get(int index) {
        return items.get(index);
    }

    @Override
    public final int size() {
        return items.size();
    }
}
