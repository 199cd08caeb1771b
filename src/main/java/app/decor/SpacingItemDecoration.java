/*
 * Adds insets to RecyclerView items, giving even and odd adapter positions different offsets sized
 * from one dimension resource.
 */
package app.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.ptsc.mypage.R;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen._16sdp);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // -1 when the view has no view holder or owning RecyclerView
        int itemPosition = parent.getChildAdapterPosition(view);
        int gap = spacing;
        // Even positions get the full gap left and top; odd ones a quarter left, full top, three
        // quarters right. With a 16 px gap: even (16,16,0,0), odd (4,16,12,0). Position -1 falls
        // to the odd branch, since -1 % 2 is -1.
        if (itemPosition % 2 == 0) {
            outRect.set(gap, gap, 0, 0);
        } else {
            int leftGap = gap / 4;
            outRect.set(leftGap, gap, (int) (((double) gap) * 0.75d), 0);
        }
    }
}
