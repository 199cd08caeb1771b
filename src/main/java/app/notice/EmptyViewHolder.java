/*
 * RecyclerView holder that only exposes its item view as a public final field.
 */
package app.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public EmptyViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
