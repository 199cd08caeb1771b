package adapter;

/**
 * Subclasses pass a DefaultAdapter that this constructor never stores.
 */
public abstract class AbstractAdapter extends v8.a_2 {
    public AbstractAdapter(DefaultAdapter dependency) {}
}
