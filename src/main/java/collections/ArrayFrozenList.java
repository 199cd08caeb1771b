package collections;

import java.util.Collection;
import java.util.Collections;

/** A frozen list backed by an array copy. */
public final class ArrayFrozenList extends FrozenList {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(Collections.emptyList());

    public ArrayFrozenList(Collection<?> items) {
        super(items);
    }
}
