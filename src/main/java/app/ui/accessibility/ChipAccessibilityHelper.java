package app.ui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import chipsupport.ChipVirtualViewHelper;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import nodeinfo.NodeInfoWrapper;

import viewsupport.NodeProvider;
import viewsupport.ViewAccessibility;
import viewsupport.ViewSupport;

/**
 * Answers accessibility node, focus and action requests for a chip's virtual views by delegating
 * to the VirtualViewHelper.
 */
public final class ChipAccessibilityHelper extends NodeProvider
    {
    public final VirtualViewHelper chip;

    public ChipAccessibilityHelper(VirtualViewHelper delegate)
        {
        super();
        chip = delegate;
        }

    @Override
    public final NodeInfoWrapper createAccessibilityNodeInfo(int virtualViewId)
        {
        // obtain() returns a copy, so the caller may recycle it without touching the helper's
        // node.
        AccessibilityNodeInfo delegate = AccessibilityNodeInfo.obtain(chip.obtainNodeInfo(virtualViewId).info);
        return new NodeInfoWrapper(delegate);
        }

    @Override
    public final NodeInfoWrapper findFocus(int focusType)
        {
        VirtualViewHelper current = chip;
        // 2 asks for accessibility focus, anything else for keyboard focus
        int focused = focusType == 2 ? current.accessibilityFocusedVirtualViewId : current.keyboardFocusedVirtualViewId;
        // Integer.MIN_VALUE means no virtual view holds that focus; null is returned then.
        if (focused == Integer.MIN_VALUE) { return null; }
        return createAccessibilityNodeInfo(focused);
        }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments)
        {
        VirtualViewHelper current = chip;
        View host = current.hostView;
        boolean handled = false;
        // -1 stands for the host view itself
        if (virtualViewId == -1)
            {
            WeakHashMap registry = ViewSupport.viewRegistry;
            return ViewAccessibility.performAccessibilityAction(host, action, arguments);
            }
        // Action ids are the platform's ACTION_FOCUS, ACTION_CLEAR_FOCUS, ACTION_CLICK,
        // ACTION_ACCESSIBILITY_FOCUS and ACTION_CLEAR_ACCESSIBILITY_FOCUS values.
        switch (action)
            {
            case 1:
                return current.requestKeyboardFocus(virtualViewId);
            case 2:
                return current.clearKeyboardFocus(virtualViewId);
            case 16 :
                Chip chip = ((ChipVirtualViewHelper) current).chip;
                // Id 0 performs the chip's own click, id 1 the close-icon action, and any other id
                // is not handled.
                if (virtualViewId != 0)
                    {
                    if (virtualViewId != 1) {
                        return handled;
                        }
                    // Sound and click event happen even with no listener; true is returned only
                    // when a listener ran.
                    chip.playSoundEffect(0);
                    View.OnClickListener onClickListener = chip.onCloseIconClickListener;
                    if (onClickListener != null)
                        {
                        onClickListener.onClick(chip);
                        handled = true;
                        }
                    // report a click event for virtual view 1
                    chip.touchHelper.sendEventForVirtualView(1, 1);
                    return handled;
                    }
                return chip.performClick();
            case 64:
                AccessibilityManager accessibilityManager = current.accessibilityManager;
                // Accessibility focus moves only while touch exploration is on; otherwise the
                // request is refused.
                if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled())
                    {
                    int prevKeyboardFocusedChipId = current.accessibilityFocusedVirtualViewId;
                    if (prevKeyboardFocusedChipId != virtualViewId) {
                        // The old holder is cleared and reported before the new one gains focus,
                        // so services see the events in that order.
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
                    // Already focused on this id: nothing changes and false is returned.
                    return false;
                    }
                return false;
            case 128 :
                int keyboardFocusedChipId = current.accessibilityFocusedVirtualViewId;
                // Clears only when this id holds accessibility focus; any other id leaves focus
                // untouched.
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
