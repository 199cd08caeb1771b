package app.notice;

import android.view.View;

import androidx.recyclerview.widget.y0_2;

/**
 * A plain row holder that keeps its item view in view.
 */
public final class ItemViewHolder extends y0_2 {
    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
