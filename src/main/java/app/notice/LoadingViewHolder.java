package app.notice;

import android.view.View;

import androidx.recyclerview.widget.y0_2;

/**
 * A plain row holder; its view is also read for adapter position by NoticeClickListener.
 */
public final class LoadingViewHolder extends y0_2 {
    public final View view;

    public LoadingViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
