/* Host side of a run: lets the framework's TabHost.TabSpec run as written (see RealTabHost). */
package jp.ptsc.mypage.stub;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
