/*
 * Holds an immutable set of display values: either text with a main and multi-row alignment, or a
 * bitmap with a height, plus line and position placement with anchors and types, text size,
 * vertical position, shadow and window settings. The constructor enforces that exactly one of text
 * and bitmap is present. equals, hashCode and toBundle each cover all seventeen fields, and
 * toBundle stores each under its own FIELD_ key.
 */
package app.text;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;

import app.bundle.Bundleable;

import app.util.Util;

import androidx.media3.common.util.Assertions;

public final class TextCue implements Bundleable {
    public static final CueBuilder DEFAULT_BUILDER_PLACEHOLDER;
    /**
     * Each key comes from Util.keyOf with an index from 0 to 16, each index used once across the
     * seventeen FIELD_ constants.
     */
    public static final String FIELD_LINE = Util.keyOf(7);
    public static final String FIELD_LINE_ANCHOR = Util.keyOf(6);
    public static final String FIELD_LINE_TYPE = Util.keyOf(5);
    public static final String FIELD_MULTI_ROW_ALIGNMENT = Util.keyOf(2);
    public static final String FIELD_POSITION = Util.keyOf(10);
    public static final String FIELD_POSITION_ANCHOR = Util.keyOf(9);
    public static final String FIELD_TEXT_ALIGNMENT = Util.keyOf(1);
    public final float line;
    public final int lineAnchor;
    public final int lineType;
    public final Layout.Alignment multiRowAlignment;
    public final float position;
    public final int positionAnchor;
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public static final String FIELD_TEXT = Util.keyOf(0);
    public static final String FIELD_BITMAP = Util.keyOf(3);
    public static final String FIELD_BITMAP_HEIGHT = Util.keyOf(4);
    public static final String FIELD_TEXT_SIZE_TYPE = Util.keyOf(8);
    public static final String FIELD_TEXT_SIZE = Util.keyOf(11);
    public static final String FIELD_VERTICAL_POSITION = Util.keyOf(12);
    public static final String FIELD_SHADOW_COLOR = Util.keyOf(13);
    public static final String FIELD_SHADOW_ENABLED = Util.keyOf(14);
    public static final String FIELD_WINDOW_COLOR = Util.keyOf(15);
    public static final String FIELD_WINDOW_ALPHA = Util.keyOf(16);
    /**
     * Shared instance with empty text and no bitmap or alignments. Every float except windowAlpha
     * (0) is -Float.MAX_VALUE, every int except shadowColor is Integer.MIN_VALUE, and
     * shadowEnabled is false; empty text with a null bitmap passes the constructor's checkState.
     */
    public static final TextCue EMPTY = new TextCue("", null, null, null, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    public final Bitmap bitmap;
    public final float bitmapHeight;
    public final boolean shadowEnabled;
    public final int shadowColor;
    public final float textSize;
    public final int textSizeType;
    public final float verticalPosition;
    public final int windowColor;
    public final float windowAlpha;

    public TextCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float bitmapHeight, int lineType, int lineAnchor, float line, int textSizeType, int positionAnchor, float position, float textSize, float verticalPosition, boolean shadowEnabled, int shadowColor, int windowColor, float windowAlpha) {
        // With null text, a null bitmap throws NullPointerException from getClass(); with text, a
        // non-null bitmap fails checkState with IllegalStateException, so a cue holds exactly one
        // of the two.
        if (text == null) {
            // A cue without text must carry a bitmap
            bitmap.getClass();
        } else {
            Assertions.checkState(bitmap == null);
        }
        // Spanned input is kept as a SpannedString so its spans stay with the text; any other
        // CharSequence becomes a plain String through toString(), and null stays null.
        this.text = text instanceof Spanned ? SpannedString.valueOf(text) : text != null ? text.toString() : null;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.verticalPosition = verticalPosition;
        this.shadowColor = shadowColor;
        this.shadowEnabled = shadowEnabled;
        this.windowColor = windowColor;
        this.windowAlpha = windowAlpha;
        this.bitmapHeight = bitmapHeight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TextCue.class == o.getClass()) {
            TextCue cue = (TextCue) o;
            if (TextUtils.equals(this.text, cue.text) && this.textAlignment == cue.textAlignment && this.multiRowAlignment == cue.multiRowAlignment) {
                Bitmap thisBitmap = this.bitmap;
                Bitmap otherBitmap = cue.bitmap;
                // Bitmaps match when both are null or when Bitmap.sameAs finds the same size,
                // config and pixels, not by reference.
                if ((thisBitmap == null ? otherBitmap == null : otherBitmap != null && thisBitmap.sameAs(otherBitmap)) && this.bitmapHeight == cue.bitmapHeight && this.lineType == cue.lineType && this.lineAnchor == cue.lineAnchor && this.line == cue.line && this.textSizeType == cue.textSizeType && this.textSize == cue.textSize && this.verticalPosition == cue.verticalPosition && this.shadowEnabled == cue.shadowEnabled && this.shadowColor == cue.shadowColor && this.positionAnchor == cue.positionAnchor && this.position == cue.position && this.windowColor == cue.windowColor && this.windowAlpha == cue.windowAlpha) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines all seventeen fields, with primitives boxed, through Arrays.hashCode.
        return Arrays.hashCode(new Object[]{this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, Float.valueOf(this.bitmapHeight), Integer.valueOf(this.lineType), Integer.valueOf(this.lineAnchor), Float.valueOf(this.line), Integer.valueOf(this.textSizeType), Float.valueOf(this.textSize), Float.valueOf(this.verticalPosition), Boolean.valueOf(this.shadowEnabled), Integer.valueOf(this.shadowColor), Integer.valueOf(this.positionAnchor), Float.valueOf(this.position), Integer.valueOf(this.windowColor), Float.valueOf(this.windowAlpha)});
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(FIELD_TEXT, this.text);
        bundle.putSerializable(FIELD_TEXT_ALIGNMENT, this.textAlignment);
        bundle.putSerializable(FIELD_MULTI_ROW_ALIGNMENT, this.multiRowAlignment);
        bundle.putParcelable(FIELD_BITMAP, this.bitmap);
        bundle.putFloat(FIELD_BITMAP_HEIGHT, this.bitmapHeight);
        bundle.putInt(FIELD_LINE_TYPE, this.lineType);
        bundle.putInt(FIELD_LINE_ANCHOR, this.lineAnchor);
        bundle.putFloat(FIELD_LINE, this.line);
        bundle.putInt(FIELD_TEXT_SIZE_TYPE, this.textSizeType);
        bundle.putInt(FIELD_POSITION_ANCHOR, this.positionAnchor);
        bundle.putFloat(FIELD_POSITION, this.position);
        bundle.putFloat(FIELD_TEXT_SIZE, this.textSize);
        bundle.putFloat(FIELD_VERTICAL_POSITION, this.verticalPosition);
        bundle.putBoolean(FIELD_SHADOW_ENABLED, this.shadowEnabled);
        bundle.putInt(FIELD_SHADOW_COLOR, this.shadowColor);
        bundle.putInt(FIELD_WINDOW_COLOR, this.windowColor);
        bundle.putFloat(FIELD_WINDOW_ALPHA, this.windowAlpha);
        return bundle;
    }

    static {
        // Static initializers run in textual order, so this block runs after EMPTY and every
        // FIELD_ key are set.
        DEFAULT_BUILDER_PLACEHOLDER = new CueBuilder(0);
    }
}
