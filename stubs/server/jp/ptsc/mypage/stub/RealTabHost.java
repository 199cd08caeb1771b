/*
 * Host side of a run: Robolectric's own TabHost shadow keeps tabs in a list of its own and never puts the indicators
 * into the TabWidget, as a device does. This empty shadow replaces it (robolectric.properties), so the framework's
 * TabHost runs as written.
 */
package jp.ptsc.mypage.stub;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
