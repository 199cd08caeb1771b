/*
 * Orders accessibility nodes by their bounds in the parent, giving a reading order. It compares
 * top first, then left, then bottom, then right. The left and right comparisons flip when isRtl is
 * set, so the rightmost node comes first. The two Rect fields are reused on every compare, so one
 * instance should not serve sorts running at the same time.
 */
package app.ui.accessibility;

import android.graphics.Rect;

import helpers.FragmentHelper;

import java.util.Comparator;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ChipBoundsComparator implements Comparator {

    public final FragmentHelper delegate;
    public final Rect firstBounds = new Rect();
    public final boolean isRtl;
    public final Rect secondBounds = new Rect();

    public ChipBoundsComparator(boolean isRtl, FragmentHelper helper)
    {
        delegate = helper;
        this.isRtl = isRtl;
    }

    @Override
    public final int compare(Object obj, Object obj2)
    {
        Rect first = this.firstBounds;
        ((AccessibilityNodeInfoCompat)obj).getBoundsInParent(first);
        Rect second = this.secondBounds;
        ((AccessibilityNodeInfoCompat)obj2).getBoundsInParent(second);

        if ((first.top < second.top) || first.top > second.top)
            {
            return (first.top < second.top) ? -1 : 1;
            }

        if ((first.left < second.left) || first.left > second.left)
            {
            // Same top, with lefts 10 and 20: left-to-right returns -1, while right-to-left
            // returns 1.
            return (first.left < second.left) ? (this.isRtl ? 1 : -1) : (this.isRtl ? -1 : 1);
            }

        if ((first.bottom >= second.bottom) && (first.bottom <= second.bottom))
            {
            // Reached only when top, left and bottom are all equal; right then decides, flipped
            // for right-to-left, and fully equal bounds give 0.
            if ((first.right < second.right) || first.right > second.right)
                {
                return (first.right < second.right) ? (this.isRtl ? 1 : -1) : (this.isRtl ? -1 : 1);
                }
            return 0;
            }
        // Bottoms differ here, so a larger bottom sorts later; for example, 40 against 30 returns
        // 1.
        return first.bottom >= second.bottom ? 1 : -1;
    }
}
