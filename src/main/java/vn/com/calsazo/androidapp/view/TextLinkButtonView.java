/*
 * Text view that only sets an 18sp text size on creation, leaving colour, style and background to
 * its layout or theme.
 */
package vn.com.calsazo.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

public final class TextLinkButtonView extends AppCompatTextView {

    public TextLinkButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        setTextSize(18.0f);
    }
}
