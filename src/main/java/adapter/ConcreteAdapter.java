package adapter;

public final class ConcreteAdapter extends AbstractAdapter {
    protected ConcreteAdapter() {
        // Passing null is fine because the parent constructor ignores its argument.
        super(null);
    }
}
