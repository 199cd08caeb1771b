package app.notice;

import android.view.View;

import androidx.recyclerview.widget.y0_2;

/**
 * A plain row holder that keeps its item view in view.
 */
public final class EmptyViewHolder extends y0_2 {
    public final View view;

    public EmptyViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
