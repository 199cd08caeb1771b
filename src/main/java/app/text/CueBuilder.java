/*
 * Rebuilds a TextCue from a Bundle, reading each field under its TextCue key and passing all of
 * them, in constructor order, to one TextCue constructor call.
 */
package app.text;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

/** Rebuilds a TextCue from the Bundle its toBundle made (kind 0). */
public final class CueBuilder {
    public final int kind;

    public CueBuilder(int kind) {
        this.kind = kind;
    }

    public final TextCue fromBundle(Bundle bundle) {
        // A missing key falls back to a default: Integer.MIN_VALUE for the ints, -Float.MAX_VALUE
        // for most floats, false for the shadow switch, 0xFF000000 for its colour and 0f for
        // window alpha, while the text, alignments and bitmap come back null, so a partial Bundle
        // still yields a cue.
        return new TextCue(bundle.getCharSequence(TextCue.FIELD_TEXT),
                (Layout.Alignment) bundle.getSerializable(TextCue.FIELD_TEXT_ALIGNMENT),
                (Layout.Alignment) bundle.getSerializable(TextCue.FIELD_MULTI_ROW_ALIGNMENT),
                (Bitmap) bundle.getParcelable(TextCue.FIELD_BITMAP),
                bundle.getFloat(TextCue.FIELD_BITMAP_HEIGHT, -Float.MAX_VALUE),
                bundle.getInt(TextCue.FIELD_LINE_TYPE, Integer.MIN_VALUE),
                bundle.getInt(TextCue.FIELD_LINE_ANCHOR, Integer.MIN_VALUE),
                bundle.getFloat(TextCue.FIELD_LINE, -Float.MAX_VALUE),
                bundle.getInt(TextCue.FIELD_TEXT_SIZE_TYPE, Integer.MIN_VALUE),
                bundle.getInt(TextCue.FIELD_POSITION_ANCHOR, Integer.MIN_VALUE),
                bundle.getFloat(TextCue.FIELD_POSITION, -Float.MAX_VALUE),
                bundle.getFloat(TextCue.FIELD_TEXT_SIZE, -Float.MAX_VALUE),
                bundle.getFloat(TextCue.FIELD_VERTICAL_POSITION, -Float.MAX_VALUE),
                bundle.getBoolean(TextCue.FIELD_SHADOW_ENABLED, false),
                bundle.getInt(TextCue.FIELD_SHADOW_COLOR, 0xFF000000),
                bundle.getInt(TextCue.FIELD_WINDOW_COLOR, Integer.MIN_VALUE),
                bundle.getFloat(TextCue.FIELD_WINDOW_ALPHA, 0f));
    }
}
