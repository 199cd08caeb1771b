package app.bundle;

import android.os.Bundle;

/** Something that can be saved to a Bundle. */
public interface Bundleable {
    Bundle toBundle();
}
