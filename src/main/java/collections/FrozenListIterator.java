package collections;

import java.util.Iterator;
import java.util.List;

/** An iterator over a frozen list; remove is not supported. */
public final class FrozenListIterator implements Iterator<Object> {
    public final Iterator<Object> delegate;

    public FrozenListIterator(List<Object> items) {
        this.delegate = items.iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return delegate.next();
    }
}
