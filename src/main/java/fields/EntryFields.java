package fields;

import encoding.FieldDescriptor;

import java.nio.charset.Charset;

/** The field descriptors a Map.Entry is encoded with, and the charset of its text. */
public final class EntryFields {
  public static final Charset charset = Charset.forName("UTF-8");
  public static final FieldDescriptor key = new FieldDescriptor("key");
  public static final FieldDescriptor value = new FieldDescriptor("value");

  private EntryFields() {}
}
