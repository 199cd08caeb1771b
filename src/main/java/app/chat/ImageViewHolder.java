/*
 * Holds one ImageView reference, fixed at construction, for callers to reuse.
 */
package app.chat;

import android.widget.ImageView;

public final class ImageViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
