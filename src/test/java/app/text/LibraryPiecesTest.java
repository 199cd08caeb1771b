/*
 * Runs small library-level helpers under Robolectric: a TextCue's round trip through a Bundle,
 * Kotlin collection helpers, an empty default adapter, and a chip's accessibility helper passing a
 * click on to the close icon listener.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adapter.DefaultAdapter;
import android.view.ContextThemeWrapper;
import app.ui.accessibility.ChipAccessibilityHelper;
import chipsupport.ChipVirtualViewHelper;
import com.google.android.material.chip.Chip;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.RuntimeEnvironment;
import android.text.Layout;
import collections.ArraysKt;
import collections.CollectionsKt;
import java.util.Arrays;
import kotlin.sequences.SequencesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryPiecesTest {
  @Test public void cueRoundTripsThroughItsBundleAndHelpersWork() throws Exception {
    TextCue cue = new TextCue("字幕", Layout.Alignment.ALIGN_CENTER, null, null, -Float.MAX_VALUE, 0, 1, 0.5f,
        Integer.MIN_VALUE, 1, 0.5f, -Float.MAX_VALUE, -Float.MAX_VALUE, false, 0xFF000000, Integer.MIN_VALUE, 0f);
    // The cue must equal itself after toBundle and fromBundle, so every field set here has to
    // survive the Bundle.
    assertEquals(cue, TextCue.DEFAULT_BUILDER_PLACEHOLDER.fromBundle(cue.toBundle()));

    assertEquals(Arrays.asList("a", "b"), CollectionsKt.toList(SequencesKt.sequenceOf("a", "b")));
    // joinToString's default separator is ", ", which gives "1, x" for 1 and "x".
    assertEquals("1, x", ArraysKt.joinToString(new Object[] {1, "x"}));
    // test() subscribes a test observer, which must see completion without any value.
    new DefaultAdapter().test().assertNoValues().assertComplete();
  }

  @Test public void chipCloseIconActionRunsItsListener() {
    Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light));
    AtomicBoolean closed = new AtomicBoolean();
    chip.setOnCloseIconClickListener(v -> closed.set(true));
    ChipAccessibilityHelper helper = new ChipAccessibilityHelper(new ChipVirtualViewHelper(chip));
    // 16 is the platform's AccessibilityNodeInfo.ACTION_CLICK value; performing it on virtual view
    // 1 must return true and run the close icon listener.
    assertTrue(helper.performAction(1, 16, null));
    assertTrue(closed.get());
    // findFocus(2) finds no focused virtual view and returns null.
    assertNull(helper.findFocus(2));
  }
}
