/*
 * Shows a list of AccountDTO rows in a RecyclerView, each with two name texts, a logo image and a
 * remove icon. setItems replaces the adapter's own list and redraws everything; onCreateViewHolder
 * inflates account_layout into an ItemViewHolder, and onBindViewHolder fills that holder from the
 * item at its position. Both row taps and remove-icon taps go to the AccountListener given at
 * construction, together with the DTO bound to that row.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.ptsc.mypage.R;

import app.notice.AccountListener;
import app.notice.ActionClickListener;
import app.notice.ItemViewHolder;
import app.notice.RemoveClickListener;

import app.common.ErrorReporter;

import imaging.ImageLoader;

import vn.com.calsazo.androidapp.model.AccountDTO;

public final class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Shared by every click listener created in onBindViewHolder.
     */
    public final AccountListener listener;
    public final ArrayList items;

    /**
     * The context argument is not kept; only the listener is stored.
     */
    public AccountAdapter(Context context, AccountListener accountListener)
    {
        ErrorReporter.checkParameterNotNull(accountListener, "listener");
        this.listener = accountListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        // The cast holds because onCreateViewHolder creates an ItemViewHolder for every view type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Object obj = this.items.get(i);
        ErrorReporter.checkExpressionNotNull(obj, "data[position]");

        AccountDTO accountDTO = (AccountDTO) obj;
        View view = itemViewHolder.view;
        TextView textView = (TextView) view.findViewById(R.id.tvNameSide);
        TextView textView2 = (TextView) view.findViewById(R.id.tvNameStudent);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgLogoSchool);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imgRemoveSchool);
        textView.setText(accountDTO.getSightNms());
        textView2.setText(accountDTO.getSeitoNms());

        // New listeners are set on every bind, so a recycled holder always reports the DTO it
        // currently shows rather than one bound earlier.
        itemViewHolder.itemView.setOnClickListener(new ActionClickListener(0, this.listener, accountDTO));
        imageView2.setOnClickListener(new RemoveClickListener(this.listener, itemViewHolder, accountDTO, 0));

        ErrorReporter.checkExpressionNotNull(imageView, "imgLogoSchool");
        ImageLoader.loadImage(imageView, accountDTO.getSighLogoUrl());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i)
    {
        ErrorReporter.checkParameterNotNull(recyclerView, "parent");

        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.account_layout, recyclerView, false);
        ErrorReporter.checkExpressionNotNull(view, "from(parent.context).inf\u2026      false\n            )");

        return new ItemViewHolder(view);
    }

    /**
     * Copies the given list's elements into the adapter's own list, so later changes to the
     * caller's list are not seen until setItems runs again; a null list fails the check below.
     */
    public final void setItems(ArrayList arrayList)
    {
        ErrorReporter.checkParameterNotNull(arrayList, "data");

        this.items.clear();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }
}
