/*
 * Single-line login field that applies its own background, colour, size and padding, and reads two
 * booleans from the fieldInput styleable to choose its IME action and maximum length. A
 * CursorScrollWatcher built with 6 and this field is attached as a text listener.
 */
package vn.com.calsazo.androidapp.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

public final class FieldLoginEditText extends AppCompatEditText {

    public FieldLoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setBackground(context.getDrawable(R.drawable.layout_field_input_login));
        clearFocus();
        setTextColor(context.getResources().getColor(R.color.rgb_51_51_51, null));
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fieldInput, 0, 0);
        try {
            // Index 0 true gives IME action 6 (Done); otherwise it is 5 (Next).
            setImeOptions(typedArrayObtainStyledAttributes.getBoolean(0, false) ? 6 : 5);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        TypedArray typedArrayObtainStyledAttributes2 = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fieldInput, 0, 0);
        try {
            // Index 1 true allows up to 50 characters, otherwise 30. setFilters replaces any
            // filters set earlier, including ones from XML.
            if (typedArrayObtainStyledAttributes2.getBoolean(1, false)) {
                setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
            } else {
                setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(30)});
            }
        } finally {
            typedArrayObtainStyledAttributes2.recycle();
        }
        setTextSize(14.0f);
        setMaxLines(1);
        int dimension = (int) getResources().getDimension(R.dimen._12sdp);
        int dimension2 = (int) getResources().getDimension(R.dimen._16sdp);
        // _16sdp on the left and right, _12sdp on the top and bottom.
        setPadding(dimension2, dimension, dimension2, dimension);
        addTextChangedListener(new CursorScrollWatcher(6, this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
