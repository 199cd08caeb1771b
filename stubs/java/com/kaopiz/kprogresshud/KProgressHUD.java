// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by the registries here): only the members the app
// calls, under the names it calls them (the app's build of the library was shrunk): the HUD's dialog a, a() = isShowing,
// b() = prepare the spinner, c = window colour, b = dim amount, f = animation speed, e = the context.
// The HUD is a plain undecorated dialog holding a spinning ProgressBar on a rounded box.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {
    /** The HUD's dialog: show() shows it, dismiss() hides it. */
    public final Dialog a;
    /** The context the HUD was made for (an Activity). */
    public final Context e;
    /** Colour of the rounded box behind the spinner. */
    public int c = 0xB2000000;
    /** How much the screen behind is dimmed, 0..1. */
    public float b = 0f;
    /** Spinner speed (1 normal). */
    public int f = 1;

    public KProgressHUD(Context context) {
        this.e = context;
        this.a = new HudDialog(context);
    }

    /** Prepares the spinner style (the only style here). */
    public KProgressHUD b() {
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    /** True while the HUD is showing. */
    public boolean a() {
        return a != null && a.isShowing();
    }

    private final class HudDialog extends Dialog {
        HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(getContext());
            GradientDrawable background = new GradientDrawable();
            background.setColor(c);
            background.setCornerRadius(24f);
            box.setBackground(background);
            int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            ProgressBar spinner = new ProgressBar(getContext());
            spinner.setIndeterminate(true);
            box.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setContentView(box);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(b);
            }
        }
    }
}
