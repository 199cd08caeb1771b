package app.notice;

import android.view.View;

import androidx.recyclerview.widget.y0_2;

/**
 * A plain row holder that keeps its item view in view.
 */
public final class FooterViewHolder extends y0_2 {
    public final View view;

    public FooterViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
