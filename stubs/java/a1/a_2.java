// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package a1;

import android.graphics.Bitmap;

/** A bitmap pool. */
public interface a_2 {
    Bitmap a(int width, int height, Bitmap.Config config);

    Bitmap f(int width, int height, Bitmap.Config config);

    void c(Bitmap bitmap);

    void g();

    void t();

    void e(int level);
}
