/*
 * Collects items in order and copies them into a new ArrayFrozenList on each build, so later adds
 * leave earlier lists unchanged.
 */
package collections;

import java.util.ArrayList;

/** Collects items for a frozen list. */
public final class FrozenListBuilder {
    public final ArrayList<Object> items = new ArrayList<>();

    public final FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public final ArrayFrozenList build() {
        return new ArrayFrozenList(items);
    }
}
