package fields;

import com.google.firebase.encoders.FieldDescriptor;

import java.nio.charset.Charset;

/** The field descriptors a Map.Entry is encoded with, and the charset of its text. */
public final class EntryFields {
  public static final Charset charset = Charset.forName("UTF-8");
  public static final FieldDescriptor key = FieldDescriptor.of("key");
  public static final FieldDescriptor value = FieldDescriptor.of("value");

  private EntryFields() {}
}
