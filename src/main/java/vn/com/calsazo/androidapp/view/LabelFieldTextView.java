/*
 * Label text view that applies a fixed gray colour, a 12sp size and a bold style when inflated,
 * matching AppVersionNameTextView apart from the bold style.
 */
package vn.com.calsazo.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

public final class LabelFieldTextView extends AppCompatTextView {

    public LabelFieldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextColor(context.getResources().getColor(R.color.rgb_147_147_147, null));
        setTextSize(12.0f);
        setTypeface(null, 1);
    }
}
