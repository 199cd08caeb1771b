/*
 * Chat input field that sets its own background, colours, "Aa" hint, padding and a limit of five
 * lines when inflated. It reads one boolean from the fieldInput styleable to pick its keyboard
 * action.
 */
package vn.com.calsazo.androidapp.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

public final class FieldChatEditText extends AppCompatEditText {

    public FieldChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setBackground(context.getDrawable(R.drawable.layout_field_input_chat));
        clearFocus();
        setTextColor(context.getResources().getColor(R.color.rgb_51_51_51, null));
        setHintTextColor(context.getResources().getColor(R.color.rgb_161_161_161, null));
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fieldInput, 0, 0);
        try {
            // fieldInput index 0 chooses the IME action: true gives 6 (Done), and false or absent
            // gives 5 (Next). The array is recycled even if reading fails.
            setImeOptions(typedArrayObtainStyledAttributes.getBoolean(0, false) ? 6 : 5);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        setTextSize(17.0f);
        setMaxLines(5);
        setHint("Aa");
        int dimension = (int) getResources().getDimension(R.dimen._7sdp);
        int dimension2 = (int) getResources().getDimension(R.dimen._17sdp);
        // Horizontal padding uses _17sdp and vertical padding uses _7sdp.
        setPadding(dimension2, dimension, dimension2, dimension);
        addTextChangedListener(new CursorScrollWatcher(5, this));
    }
}
