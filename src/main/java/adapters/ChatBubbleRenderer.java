package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chat.AtSignMatchFilter;
import app.chat.ChatListener;
import app.common.ErrorReporter;
import app.notice.ActionClickListener;
import app.notice.RemoveClickListener;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.ChatDTO;
import vn.com.calsazo.androidapp.model.ChatDetailDTO;

/**
 * Draws one chat message into its bubble layout: the text (web links clickable) and its attached
 * items. An item's title opens its page in the app (onTitle); its address or file name goes to
 * onChatDetail (type "10" the browser, "15" the download).
 */
public final class ChatBubbleRenderer {
    public static final ChatBubbleRenderer INSTANCE = new ChatBubbleRenderer();

    public final void render(LinearLayout layout, boolean isMine, ChatDTO chat, Context context, ChatListener listener, boolean lightText) {
        layout.removeAllViews();
        layout.setGravity(isMine ? Gravity.END : Gravity.START);
        String text = chat.content();
        if (text != null && !text.isEmpty()) {
            TextView textView = bubble(context, isMine, lightText);
            textView.setText(text);
            // Web addresses become links; a match right after '@' (a mail address) is left as text.
            Linkify.addLinks(textView, Patterns.WEB_URL, null, new AtSignMatchFilter(), null);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            layout.addView(textView);
        }
        for (ChatDetailDTO detail : chat.getDetailMessage()) {
            boolean isFile = "15".equals(detail.getType());
            String title = detail.getTitle();
            // A page item shows its title, which opens the page inside the app, above its address.
            if (!isFile && title != null && !title.isEmpty()) {
                TextView titleView = bubble(context, isMine, lightText);
                titleView.setText(title);
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setOnClickListener(new ActionClickListener(1, listener, detail));
                layout.addView(titleView);
            }
            // The address opens the browser, a file item's name downloads and opens the file.
            TextView itemView = bubble(context, isMine, lightText);
            itemView.setText(isFile && title != null && !title.isEmpty() ? title : detail.content());
            itemView.setPaintFlags(itemView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.setOnClickListener(new RemoveClickListener(listener, chat, detail, 1));
            layout.addView(itemView);
        }
    }

    // Own bubbles take the theme's main colour (white text when asked), the school's a light grey.
    private TextView bubble(Context context, boolean isMine, boolean lightText) {
        TextView view = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextSize(15f);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 2);
        int mainColor = ErrorReporter.resolveThemeColor(context, R.attr.main_color);
        background.setColor(isMine && mainColor != 0 ? ContextCompat.getColor(context, mainColor) : Color.rgb(238, 238, 238));
        view.setBackground(background);
        view.setTextColor(isMine && lightText ? Color.WHITE : Color.rgb(51, 51, 51));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        view.setLayoutParams(params);
        return view;
    }
}
