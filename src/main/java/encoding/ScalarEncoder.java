package encoding;

/** Writes one bare value into a ValueContext. */
public interface ScalarEncoder extends Encoder {
}
