/*
 * Renders a chat thread in a RecyclerView with four row kinds, picked by each ChatDTO's getType():
 * own messages, others' messages, date headers and an empty-state row. setMessages stores the
 * given messages in reverse order together with a flag, then redraws everything.
 * onCreateViewHolder inflates the layout for a view type, and onBindViewHolder fills it,
 * formatting dates and times through DateUtils and handing the message bubble to
 * ChatBubbleRenderer with the ChatListener. The flag reaches the renderer only for own-message
 * rows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import kotlin.text.StringsKt;

import app.notice.ContextItemViewHolder;
import app.notice.ContextViewHolder;
import app.notice.EmptyViewHolder;
import app.notice.FooterViewHolder;

import app.chat.ChatListener;

import java.util.ArrayList;
import java.util.List;

import jp.ptsc.mypage.R;

import app.util.DateUtils;

import app.common.AppLogger;
import app.common.ErrorReporter;

import kotlin.collections.CollectionsKt;

import vn.com.calsazo.androidapp.model.ChatDTO;

public final class ChatAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final ChatListener listener;
    /**
     * Holds ChatDTOs in display order, which is the reverse of the order passed to setMessages.
     */
    public final ArrayList items;
    /**
     * Passed as the renderer's last argument for own-message rows only; others' rows pass false
     * there.
     */
    public boolean ownMessagesFlag;

    public ChatAdapter(Context context, ChatListener chatListener)
    {
        this.context = context;
        this.listener = chatListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount()
    {
        int size = this.items.size();
        // An empty list still yields one row so that the empty layout is created. setMessages
        // never leaves the list empty, so this case applies before its first call.
        return size == 0 ? 1 : size;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // With no items, position 0 gets type 0, which onCreateViewHolder maps to the
        // empty_chat_layout FooterViewHolder; otherwise the item's own type decides.
        return this.items.size() == 0 ? 0 : ((ChatDTO) this.items.get(i)).getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        List list;
        String value, value2;
        String authorText;
        ChatBubbleRenderer bubbleRenderer = ChatBubbleRenderer.INSTANCE;
        // z starts true and becomes false once a non-blank author is found; visibility starts at
        // 0, which is View.VISIBLE.
        boolean z = true;
        int visibility = 0;
        if (getItemViewType(i) == 3)
        {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            Object obj = this.items.get(i);
            ErrorReporter.checkExpressionNotNull(obj, "data[position]");
            ChatDTO chatDTO = (ChatDTO) obj;
            View view = emptyViewHolder.view;
            TextView textView = (TextView) view.findViewById(R.id.tvDateChat);
            String valueOf = String.valueOf(chatDTO.getDate());
            ErrorReporter.checkParameterNotNull(valueOf, "time");
            // convert runs twice with the same arguments: once for this log line and once for the
            // split below.
            AppLogger.log("Convert Time From: " + valueOf + " To: " + DateUtils.convert(valueOf, "yyyyMMdd", "MM/dd(EEE)"));
            // Splitting on the empty string gives one-character pieces with an empty piece at each
            // end, so index 1 holds the first month digit and index 4 the first day digit.
            list = StringsKt.split(DateUtils.convert(valueOf, "yyyyMMdd", "MM/dd(EEE)"), new String[]{""}, false, 0);
            value = "";
            // Leading zeros of month and day are dropped
            for (int index = 0; index < list.size(); index++)
            {
                // For example, 03/05(...) splits into "", 0, 3, /, 0, 5, ...; the 0 pieces at
                // indexes 1 and 4 are skipped, leaving 3/5(...).
                if ((index != 1 || !ErrorReporter.areEqual(list.get(index), "0")) && (index != 4 || !ErrorReporter.areEqual(list.get(4), "0")))
                {
                    value = value + (String) list.get(index);
                }
            }
            textView.setText(value);
            return;
        }
        if (getItemViewType(i) == 2)
        {
            ContextItemViewHolder contextItemViewHolder = (ContextItemViewHolder) holder;
            Object obj2 = this.items.get(i);
            ErrorReporter.checkExpressionNotNull(obj2, "data[position]");
            ChatDTO chatDTO2 = (ChatDTO) obj2;
            ChatListener chatListener = this.listener;
            View view2 = contextItemViewHolder.view;
            TextView textView2 = (TextView) view2.findViewById(R.id.tvTimeChat);
            LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.layoutTextChat);
            TextView textView3 = (TextView) view2.findViewById(R.id.tvAuthor);
            // The message time goes through parseTime and then formatTime, both applied to its
            // string form.
            value2 = DateUtils.formatTime(DateUtils.parseTime(String.valueOf(chatDTO2.getTime())));
            textView2.setText(value2);
            String author = chatDTO2.getAuthor();
            // For others' messages, the author name falls back to getAuthorStaff when getAuthor is
            // null or blank, and to the empty string when that is null too.
            if (author != null && !StringsKt.isBlank(author))
            {
                z = false;
            }
            authorText = "";
            if (z)
            {
                value = chatDTO2.getAuthorStaff();
                if (value != null)
                {
                    authorText = value;
                }
            }
            else
            {
                value = chatDTO2.getAuthor();
                if (value != null)
                {
                    authorText = value;
                }
            }
            // The author line is removed from the layout, not just hidden, whenever the chosen
            // name is blank, for example when both author fields are null.
            if (StringsKt.isBlank(authorText))
            {
                visibility = View.GONE;
            }
            textView3.setVisibility(visibility);
            textView3.setText(authorText);
            ErrorReporter.checkExpressionNotNull(linearLayout, "layoutTextChat");
            // The renderer gets false in both boolean slots here, whereas own-message rows pass
            // true and ownMessagesFlag; it fills layoutTextChat with the bubble.
            bubbleRenderer.render(linearLayout, false, chatDTO2, contextItemViewHolder.context, chatListener, false);
            return;
        }
        // Any type other than 1, 2 or 3 falls through every branch and binds nothing, leaving the
        // inflated layout as it is.
        if (getItemViewType(i) == 1)
        {
            ContextViewHolder contextViewHolder = (ContextViewHolder) holder;
            Object obj3 = this.items.get(i);
            ErrorReporter.checkExpressionNotNull(obj3, "data[position]");
            ChatDTO chatDTO3 = (ChatDTO) obj3;
            boolean z2 = this.ownMessagesFlag;
            ChatListener chatListener2 = this.listener;
            View view3 = contextViewHolder.view;
            LinearLayout linearLayout2 = (LinearLayout) view3.findViewById(R.id.layoutTextChat);
            TextView textView4 = (TextView) view3.findViewById(R.id.tvTimeChat);
            TextView textView5 = (TextView) view3.findViewById(R.id.tvAuthor2);
            value = DateUtils.formatTime(DateUtils.parseTime(String.valueOf(chatDTO3.getTime())));
            textView4.setText(value);
            String author2 = chatDTO3.getAuthor();
            // Own messages have no staff fallback: tvAuthor2 is shown only when getAuthor is
            // non-blank, and a null author becomes an empty string.
            if (author2 != null && !StringsKt.isBlank(author2))
            {
                z = false;
            }
            if (z)
            {
                visibility = View.GONE;
            }
            textView5.setVisibility(visibility);
            authorText = "";
            value2 = chatDTO3.getAuthor();
            if (value2 != null)
            {
                authorText = value2;
            }
            textView5.setText(authorText);
            ErrorReporter.checkExpressionNotNull(linearLayout2, "layoutTextChat");
            bubbleRenderer.render(linearLayout2, true, chatDTO3, contextViewHolder.context, chatListener2, z2);
        }
    }

    // View types: 1 own message, 2 other's message, 3 date header, anything else the empty view
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i)
    {
        ErrorReporter.checkParameterNotNull(recyclerView, "parent");
        // Message-row holders keep the adapter's context, not the parent's, and that holder
        // context is what onBindViewHolder passes to the renderer.
        Context context = this.context;
        if (i != 1)
        {
            if (i != 2)
            {
                if (i != 3)
                {
                    View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.empty_chat_layout, recyclerView, false);
                    ErrorReporter.checkExpressionNotNull(view, "from(parent.context).inf\u2026lse\n                    )");
                    return new FooterViewHolder(view);
                }
                View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.date_chat_layout, recyclerView, false);
                ErrorReporter.checkExpressionNotNull(view2, "from(parent.context).inf\u2026lse\n                    )");
                return new EmptyViewHolder(view2);
            }
            View view3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.their_chat_layout, recyclerView, false);
            ErrorReporter.checkExpressionNotNull(view3, "from(parent.context).inf\u2026lse\n                    )");
            return new ContextItemViewHolder(context, view3);
        }
        View view4 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.my_chat_layout, recyclerView, false);
        ErrorReporter.checkExpressionNotNull(view4, "from(parent.context).inf\u2026lse\n                    )");
        return new ContextViewHolder(context, view4);
    }

    /**
     * A null list is ignored, leaving the current messages, flag and display unchanged.
     */
    public final void setMessages(ArrayList arrayList, boolean z)
    {
        if (arrayList != null)
        {
            this.items.clear();
            if (arrayList.isEmpty())
            {
                // An empty list is replaced by one placeholder ChatDTO, so a single row shows with
                // whatever type that DTO reports.
                this.items.add(new ChatDTO(0, null, 0, 0, null, null, 0, null, 255, null));
            }
            else
            {
                // Messages are reversed: for example, [a, b, c] is shown as c, b, a from the top.
                this.items.addAll(CollectionsKt.reversed(arrayList));
            }
            // The flag changes only together with a non-null list.
            this.ownMessagesFlag = z;
            notifyDataSetChanged();
        }
    }
}
