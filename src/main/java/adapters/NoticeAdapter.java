/*
 * Lists notices in a RecyclerView, or shows a single row with a fixed empty-state message when
 * there are none. setNotices replaces the adapter's list and redraws. getItemCount and
 * getItemViewType both switch on whether that list is empty, so onCreateViewHolder builds either
 * notice rows (type 1) or one empty row (type 0), and onBindViewHolder fills whichever it
 * received. Each notice row shows the title, the formatted time and an unread badge, and passes
 * clicks to a NoticeClickListener built from the handler, the notice, its holder and the listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notice.FooterViewHolder;
import app.notice.LoadingViewHolder;
import app.notice.NoticeClickHandler;
import app.notice.NoticeClickListener;

import app.notice3.NoticeListener;

import java.util.ArrayList;

import jp.ptsc.mypage.R;

import app.util.DateUtils;

import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.NoticeDTO;

public final class NoticeAdapter extends RecyclerView.Adapter
{
    public final ArrayList items;
    /**
     * Text of the empty row. It is only checked for null when the empty row is bound, so a null
     * value fails then rather than in the constructor.
     */
    public final String emptyMessage;
    public final NoticeClickHandler handler;
    public final NoticeListener listener;

    /**
     * The context argument is not kept.
     */
    public NoticeAdapter(Context context, String str, NoticeClickHandler noticeClickHandler, NoticeListener noticeListener)
    {
        ErrorReporter.checkParameterNotNull(noticeListener, "listener2");
        this.emptyMessage = str;
        this.handler = noticeClickHandler;
        this.listener = noticeListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount()
    {
        return !this.items.isEmpty() ? this.items.size() : 1;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Every position shares one type: 1 while there are notices, and 0 for the lone empty row,
        // which getItemCount places at position 0.
        return this.items.size() != 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        String time;
        int i2 = 1;
        if (getItemViewType(i) == 1)
        {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Object obj = this.items.get(i);
            ErrorReporter.checkExpressionNotNull(obj, "data[position]");
            NoticeDTO noticeDTO = (NoticeDTO) obj;
            // The footer is shown only below the last item
            if (i != this.items.size() - 1) i2 = 0;

            NoticeListener noticeListener = this.listener;

            ErrorReporter.checkParameterNotNull(noticeListener, "listener2");
            View view = loadingViewHolder.view;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoutItem);
            TextView textView = (TextView) view.findViewById(R.id.tvTitleNotice);
            TextView textView2 = (TextView) view.findViewById(R.id.tvTime);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgBadge);
            View view2 = view.findViewById(R.id.viewFooter);

            textView.setText(noticeDTO.getTitle());
            time = DateUtils.formatDateTime(noticeDTO.getDateTimeContent_2());
            textView2.setText(time);
            // An isRead() value of 0 shows the badge; any other value hides it with INVISIBLE,
            // which keeps its space in the layout.
            if (noticeDTO.isRead() == 0)
            {
                imageView.setVisibility(View.VISIBLE);
            }
            else
            {
                imageView.setVisibility(View.INVISIBLE);
            }
            // A new click listener is created on each bind, so a recycled row reports the notice
            // it currently shows.
            linearLayout.setOnClickListener(new NoticeClickListener(this.handler, noticeDTO, loadingViewHolder, noticeListener));
            // With three notices, positions 0 and 1 set viewFooter to GONE, so it takes no space,
            // and only position 2 shows it.
            if (i2 != 0) view2.setVisibility(View.VISIBLE);
            else view2.setVisibility(View.GONE);
            return;
        }

        // Reached only for type 0, which exists only while the list is empty, so this holder is
        // always the FooterViewHolder from empty_notice_item_layout.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        String str = this.emptyMessage;
        View view3 = footerViewHolder.view;

        ErrorReporter.checkParameterNotNull(str, "errorMessages");
        ((TextView) view3.findViewById(R.id.tvEmptyNotice)).setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i)
    {
        ErrorReporter.checkParameterNotNull(recyclerView, "parent");
        if (i == 1)
        {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.notice_item_layout, recyclerView, false);
            ErrorReporter.checkExpressionNotNull(view, "from(parent.context).inf\u2026  false\n                )");
            return new LoadingViewHolder(view);
        }
        View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.empty_notice_item_layout, recyclerView, false);
        ErrorReporter.checkExpressionNotNull(view2, "from(parent.context).inf\u2026lse\n                    )");
        return new FooterViewHolder(view2);
    }

    /**
     * The argument must be non-null. Its elements are copied, so the caller's list can change
     * afterwards without affecting the adapter.
     */
    public final void setNotices(ArrayList arrayList)
    {
        this.items.clear();
        if (!arrayList.isEmpty())
        {
            this.items.addAll(arrayList);
        }
        // Also when the list is empty, so a cleared page shows its empty text.
        notifyDataSetChanged();
    }
}
