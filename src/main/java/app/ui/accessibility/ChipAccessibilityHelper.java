/*
 * Exposes a chip's virtual views to accessibility services through a node provider. It delegates
 * node building and the stored focus ids to a VirtualViewHelper, where Integer.MIN_VALUE means
 * nothing is focused. performAction sends host actions (id -1) to the view itself. For virtual ids
 * it handles keyboard focus, clicks on the chip body (id 0) or its close icon (id 1), and moving
 * accessibility focus. When that focus changes, it invalidates the host and sends events so
 * services see the change.
 */
package app.ui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import chipsupport.ChipVirtualViewHelper;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.core.view.ViewCompat;

public final class ChipAccessibilityHelper extends AccessibilityNodeProviderCompat
    {
    public final VirtualViewHelper chip;

    public ChipAccessibilityHelper(VirtualViewHelper delegate)
        {
        super();
        chip = delegate;
        }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId)
        {
        // AccessibilityNodeInfo.obtain(info) returns a new copy, so the caller gets its own node
        // rather than the helper's.
        AccessibilityNodeInfo delegate = AccessibilityNodeInfo.obtain(chip.obtainNodeInfo(virtualViewId).unwrap());
        return AccessibilityNodeInfoCompat.wrap(delegate);
        }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType)
        {
        VirtualViewHelper current = chip;
        // 2 asks for accessibility focus, anything else for keyboard focus
        int focused = focusType == 2 ? current.accessibilityFocusedVirtualViewId : current.keyboardFocusedVirtualViewId;
        // Integer.MIN_VALUE means no virtual view holds that kind of focus, so no node is
        // returned.
        if (focused == Integer.MIN_VALUE) { return null; }
        return createAccessibilityNodeInfo(focused);
        }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments)
        {
        VirtualViewHelper current = chip;
        View host = current.hostView;
        boolean handled = false;
        // -1 stands for the host view itself
        if (virtualViewId == -1)
            {
            return ViewCompat.performAccessibilityAction(host, action, arguments);
            }
        // Action ids are AccessibilityNodeInfo constants: 1 focus, 2 clear focus, 16 click, 64
        // accessibility focus, 128 clear accessibility focus.
        switch (action)
            {
            case 1:
                return current.requestKeyboardFocus(virtualViewId);
            case 2:
                return current.clearKeyboardFocus(virtualViewId);
            case 16 :
                // The cast requires the helper to be a ChipVirtualViewHelper; another subtype
                // throws ClassCastException. Ids other than 0 and 1 are not clicked and return
                // false.
                Chip chip = ((ChipVirtualViewHelper) current).chip;
                if (virtualViewId != 0)
                    {
                    if (virtualViewId != 1) {
                        return handled;
                        }
                    return chip.performCloseIconClick();
                    }
                return chip.performClick();
            case 64:
                AccessibilityManager accessibilityManager = current.accessibilityManager;
                // Accessibility focus is granted only while touch exploration is on; otherwise the
                // action reports false.
                if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled())
                    {
                    int prevKeyboardFocusedChipId = current.accessibilityFocusedVirtualViewId;
                    // Asking for focus on the view that already has it returns false and sends no
                    // event.
                    if (prevKeyboardFocusedChipId != virtualViewId) {
                        // The old holder is cleared and gets a 65536 (focus cleared) event before
                        // the new one gets 32768 (focused). For example, with focus on 0, action
                        // 64 on id 1 sends 65536 for 0, then 32768 for 1.
                        if (prevKeyboardFocusedChipId != Integer.MIN_VALUE) {
                            current.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            current.hostView.invalidate();
                            current.sendEventForVirtualView(prevKeyboardFocusedChipId, 65536);
                            }
                        current.accessibilityFocusedVirtualViewId = virtualViewId;
                        host.invalidate();
                        current.sendEventForVirtualView(virtualViewId, 32768);
                        return true;
                        }
                    return false;
                    }
                return false;
            case 128 :
                int keyboardFocusedChipId = current.accessibilityFocusedVirtualViewId;
                // Only the view that currently holds accessibility focus can clear it; any other
                // id returns false and changes nothing.
                if (keyboardFocusedChipId == virtualViewId) {
                    current.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                    host.invalidate();
                    current.sendEventForVirtualView(virtualViewId, 65536);
                    return true;
                    }
                return false;
            default:
                return false;
            }
        }
    }
