package encoding;

/** Writes an object's fields into an ObjectContext. */
public interface ObjectEncoder extends Encoder {
}
