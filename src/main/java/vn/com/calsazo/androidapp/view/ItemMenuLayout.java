/*
 * Menu row text view styled like ItemConfigLayout, with bold 13sp vertically centred text on white
 * and a fixed small arrow icon at the end.
 */
package vn.com.calsazo.androidapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

@SuppressLint("ClickableViewAccessibility")
public final class ItemMenuLayout extends AppCompatTextView {

    public ItemMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextColor(context.getResources().getColor(R.color.rgb_112_112_112, null));
        setBackgroundColor(getResources().getColor(R.color.rgb_255_255_255, null));
        setTextSize(13.0f);
        setTypeface(null, 1);
        setGravity(16);
        setDrawableEnd(context.getDrawable(R.drawable.icon_to_right_16));
        int dimension = (int) getResources().getDimension(R.dimen._16sdp);
        // _32sdp of left padding and _16sdp on the other three sides.
        setPadding((int) getResources().getDimension(R.dimen._32sdp), dimension, (int) getResources().getDimension(R.dimen._16sdp), dimension);
    }

    private final void setDrawableEnd(Drawable icon) {
        // If the drawable lookup gives null, no end icon is set.
        if (icon != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, icon, (Drawable) null);
        }
    }
}
