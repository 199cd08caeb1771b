package adapter;

public final class DefaultAdapter extends v8.a_2 {
    /**
     * Holds no fields; the constructor takes nothing and does nothing.
     */
    public DefaultAdapter() {}
}
