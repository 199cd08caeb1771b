/*
 * RecyclerView holder that exposes the item view and a Context supplied by the caller, as a type
 * separate from ContextItemViewHolder.
 */
package app.notice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContextViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View view;

    public ContextViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.view = view;
    }
}
