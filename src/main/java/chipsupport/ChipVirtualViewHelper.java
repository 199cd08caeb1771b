/*
 * Builds accessibility node info for a chip's virtual views, copying the enabled state from the
 * wrapped chip and marking every node clickable.
 */
package chipsupport;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.ui.accessibility.VirtualViewHelper;

import com.google.android.material.chip.Chip;

/** A chip's virtual views: 0 the chip itself, 1 its close icon. */
public final class ChipVirtualViewHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipVirtualViewHelper(Chip chip) {
        super(chip);
        this.chip = chip;
    }

    @Override
    public final AccessibilityNodeInfoCompat obtainNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain(chip, virtualViewId);
        node.setEnabled(chip.isEnabled());
        node.setClickable(true);
        // Id 1 reads the close icon's content description; every other id, 0 included, reads the
        // chip's own text.
        node.setText(virtualViewId == 1 ? chip.getCloseIconContentDescription() : chip.getText());
        return node;
    }
}
