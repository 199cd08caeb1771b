/*
 * Tracks which virtual child of one host view holds keyboard focus, using Integer.MIN_VALUE for
 * none, and reports each change as an accessibility event. requestKeyboardFocus first makes sure
 * the host itself is focused, clears any previous child, then records and announces the new one;
 * clearKeyboardFocus undoes this for the current child only. sendEventForVirtualView is the single
 * route for these events, built with the host as source plus the virtual id and handed to the
 * host's parent. Subclasses supply the node info for each id.
 */
package app.ui.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Focus state and accessibility events of a host view's virtual children. */
public abstract class VirtualViewHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    /**
     * Integer.MIN_VALUE means no virtual view holds that focus.
     */
    public int accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
    public int keyboardFocusedVirtualViewId = Integer.MIN_VALUE;

    protected VirtualViewHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** The node describing one virtual view. */
    public abstract AccessibilityNodeInfoCompat obtainNodeInfo(int virtualViewId);

    public final boolean requestKeyboardFocus(int virtualViewId) {
        // Fails when the host cannot take focus, or when the child already has it, so no repeat
        // event is sent.
        if ((!hostView.isFocused() && !hostView.requestFocus()) || keyboardFocusedVirtualViewId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedVirtualViewId != Integer.MIN_VALUE) {
            // The old child is cleared first, so its focus event goes out before the new child's.
            clearKeyboardFocus(keyboardFocusedVirtualViewId);
        }
        keyboardFocusedVirtualViewId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public final boolean clearKeyboardFocus(int virtualViewId) {
        // Only the child that holds focus can clear it; any other id leaves the state unchanged.
        if (keyboardFocusedVirtualViewId != virtualViewId) {
            return false;
        }
        keyboardFocusedVirtualViewId = Integer.MIN_VALUE;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Sends the event for the virtual view through the host's parent; false when nobody listens. */
    public final boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        // No event for the "none" id, with accessibility off, or while the host is detached from a
        // parent.
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(hostView, virtualViewId);
        event.setPackageName(hostView.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(hostView, event);
    }
}
