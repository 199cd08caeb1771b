package vn.com.calsazo.androidapp.view;

import ab.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.p0_2;

import java.util.LinkedHashMap;

import m9.ErrorReporter;

import s.ContextHolder;

import t.DrawableLoader;

/**
 * Bold 18sp text button whose background drawable is built from the context's theme color.
 */
public final class TextButtonView extends p0_2 {

    public TextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextSize(18.0f);
        setTypeface(null, 1);
        // The textButton boolean at index 0 defaults to false when absent. The array is recycled
        // before the value is used.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.textButton, 0, 0);
        boolean enable;
        try {
            enable = typedArrayObtainStyledAttributes.getBoolean(0, false);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        setBackground(enable);
    }

    private final void setBackground(boolean enable) {
        Context context = getContext();
        int themeColor = ErrorReporter.getThemeColor(getContext());
        Object lock = ContextHolder.lock;
        setBackground(DrawableLoader.getDrawable(context, themeColor));
    }
}
