package wrappers;

/** Holds one value. */
public final class RefHolder {
    public Object value;
}
