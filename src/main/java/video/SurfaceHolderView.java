package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.SurfaceOwner;

/** A view's output surface and its texture; DeferredTaskRunnable kind 6 detaches the owners and releases both. */
public class SurfaceHolderView {
    public final CopyOnWriteArrayList<SurfaceOwner> surfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
