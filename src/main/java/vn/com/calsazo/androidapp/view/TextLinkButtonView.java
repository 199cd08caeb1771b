package vn.com.calsazo.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.p0_2;

import java.util.LinkedHashMap;

/**
 * Link-style text view. Only the 18sp size is set, so colour and style come from the theme or XML.
 */
public final class TextLinkButtonView extends p0_2 {

    public TextLinkButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextSize(18.0f);
    }
}
