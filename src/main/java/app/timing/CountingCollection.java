/*
 * Keeps a per-item count map next to a set and a list of items, all starting empty. countOf reads
 * the map and iterator reads the list while holding lock, and an item with no map entry counts as
 * zero.
 */
package app.timing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountingCollection<C> implements Iterable<C> {

    public final Object lock = new Object();

    public final HashMap<C, Integer> counts = new HashMap();

    public Set<C> uniqueItems = Collections.emptySet();

    public List<C> items = Collections.emptyList();

    public CountingCollection() {
    }

    public final int countOf(C item) {
        synchronized (this.lock) {
            return this.counts.containsKey(item) ? this.counts.get(item).intValue() : 0;
        }
    }

    @Override
    public final Iterator<C> iterator() {
        synchronized (this.lock) {
            return this.items.iterator();
        }
    }
}
