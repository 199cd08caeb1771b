package widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Side margins of horizontal and a gap of vertical pixels around every row of a list. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public SpacingItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical / 2, horizontal, vertical / 2);
    }
}
