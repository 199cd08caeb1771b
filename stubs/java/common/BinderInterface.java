// Stand-in for a library class the app's shrunk build merged into android.support.v4.media.MediaHelpers (its real
// library could not be identified, so it is not served here): only the members MediaHelpers calls.
package common;

import android.os.IInterface;

/** A remote interface read from a Parcel. */
public interface BinderInterface extends IInterface {
}
