/*
 * Text view that styles itself on creation with a fixed gray text colour from resources and a 12sp
 * size, so layouts need no extra styling attributes.
 */
package vn.com.calsazo.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

public final class AppVersionNameTextView extends AppCompatTextView {

    public AppVersionNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextColor(context.getResources().getColor(R.color.rgb_147_147_147, null));
        setTextSize(12.0f);
    }
}
