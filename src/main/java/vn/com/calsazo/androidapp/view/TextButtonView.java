/*
 * Button-styled text view that sets bold 18sp text and a background drawable taken from the theme
 * when inflated.
 */
package vn.com.calsazo.androidapp.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import app.common.ErrorReporter;

import jp.ptsc.mypage.R;

import androidx.core.content.ContextCompat;

public final class TextButtonView extends AppCompatTextView {

    public TextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextSize(18.0f);
        setTypeface(null, 1);
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.textButton, 0, 0);
        boolean enable;
        try {
            // textButton index 0 is read with false as the default, and the array is recycled in
            // finally even if reading throws.
            enable = typedArrayObtainStyledAttributes.getBoolean(0, false);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        setBackground(enable);
    }

    private final void setBackground(boolean enable) {
        Context context = getContext();
        // ErrorReporter.resolveThemeColor turns the theme attribute main_button_bg into a resource
        // id, which ContextCompat then loads as the background drawable.
        int backgroundResId = ErrorReporter.resolveThemeColor(getContext(), R.attr.main_button_bg);
        setBackground(ContextCompat.getDrawable(context, backgroundResId));
    }
}
