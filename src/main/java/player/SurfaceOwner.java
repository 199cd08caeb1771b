package player;

import android.view.Surface;

/** A player rendering to a SurfaceHolderView's surface. */
public final class SurfaceOwner {
    public final Output player;

    public SurfaceOwner(Output player) {
        this.player = player;
    }

    public interface Output {
        void setOutputSurface(Surface surface);
    }
}
