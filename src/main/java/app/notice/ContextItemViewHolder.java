/*
 * RecyclerView holder that exposes its item view and a Context supplied by the caller as public
 * final fields.
 */
package app.notice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContextItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View view;

    public ContextItemViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.view = view;
    }
}
