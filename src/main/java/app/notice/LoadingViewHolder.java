/*
 * RecyclerView holder that exposes its item view; NoticeClickListener reads its adapter position.
 */
package app.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public LoadingViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
