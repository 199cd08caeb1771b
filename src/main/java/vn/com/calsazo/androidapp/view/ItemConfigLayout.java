/*
 * Settings row text view whose end icon switches between two drawables: an active one taken from
 * the itemConfig styleable and a fixed arrow used as the inactive and initial icon. Callers switch
 * between them with setState.
 */
package vn.com.calsazo.androidapp.view;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

@SuppressLint("ClickableViewAccessibility")
public final class ItemConfigLayout extends AppCompatTextView {
    /**
     * Taken from itemConfig index 2; null when the attribute is not set.
     */
    public final Drawable activeDrawable;

    public final Drawable inactiveDrawable;

    public ItemConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextColor(context.getResources().getColor(R.color.rgb_112_112_112, null));
        setBackgroundColor(getResources().getColor(R.color.rgb_255_255_255, null));
        setTextSize(13.0f);
        // Style 1 is bold, and gravity 16 centres the text vertically.
        setTypeface(null, 1);
        setGravity(16);
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.itemConfig, 0, 0);
        try {
            this.activeDrawable = typedArrayObtainStyledAttributes.getDrawable(2);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        Drawable drawable = getResources().getDrawable(R.drawable.icon_to_right_32, null);
        this.inactiveDrawable = drawable;
        setDrawableEnd(drawable);
        int dimension = (int) getResources().getDimension(R.dimen._16sdp);
        // Padding is _32sdp on the left, _18sdp on the right and _16sdp on the top and bottom.
        setPadding((int) getResources().getDimension(R.dimen._32sdp), dimension, (int) getResources().getDimension(R.dimen._18sdp), dimension);
    }

    private final void setDrawableEnd(Drawable icon) {
        // A null icon is ignored and leaves the current end icon in place, so setState(true)
        // without an active drawable keeps the arrow.
        if (icon != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, icon, (Drawable) null);
        }
    }

    public final void setState(boolean isActive) {
        setDrawableEnd(isActive ? this.activeDrawable : this.inactiveDrawable);
    }
}
