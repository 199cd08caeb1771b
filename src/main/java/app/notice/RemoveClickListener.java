/*
 * Handles clicks with one class, where kind decides what its three objects mean. Kind 0 asks the
 * user to confirm removing an account row, and any other kind passes a chat id and chat detail to
 * ChatListener.onChatDetail. The removal path records the row position on the fragment and shows a
 * dialog whose remove button gets an OptionClickListener built with the row's tsuch id.
 * MediaHelper.activeDialog holds the last dialog shown, so a second tap while it is open shows
 * nothing new.
 */
package app.notice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import jp.ptsc.mypage.R;

import db.BaseFragment;
import app.chat.ButtonClickListener;
import app.chat.ChatListener;
import app.chat.OptionClickListener;
import app.media.MediaHelper;
import app.notice3.AccountListFragment;

import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.ChatDTO;
import vn.com.calsazo.androidapp.model.ChatDetailDTO;

public final class RemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;
    public final Object data;

    /**
     * The argument order differs from the field order: listener goes to target, dto to holder,
     * dto2 to data, and kind comes last.
     */
    public RemoveClickListener(Object listener, Object dto, Object dto2, int kind) {
        this.kind = kind;
        this.target = listener;
        this.holder = dto;
        this.data = dto2;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                AccountListener listener = (AccountListener) this.target;
                RecyclerView.ViewHolder viewHolder = (ItemViewHolder) this.holder;
                AccountDTO dto = (AccountDTO) this.data;
                if (listener != null) {
                    // The position is read at click time, so it matches the row's current place in
                    // the adapter rather than its place when it was bound.
                    int position = viewHolder.getAdapterPosition();
                    int tsuchId = dto.getTsuchId();
                    AccountListFragment fragment = (AccountListFragment) listener;
                    // Ignore clicks that follow the previous one within 500 ms.
                    if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                        BaseFragment.lastActionTime = System.currentTimeMillis();
                        // removeIndex is set even when no dialog appears, which happens when the
                        // context is null or a dialog is already showing.
                        fragment.removeIndex = position;
                        Context context = fragment.getContext();
                        if (context != null) {
                            MediaHelper helper = MediaHelper.decoderFactory;
                            // The title takes the fragment's accountList entry at the adapter
                            // position, while the tsuch id comes from the bound dto, so the list
                            // and the adapter must stay aligned.
                            String title = ((AccountDTO) fragment.accountList.get(position)).getSightNms() + context.getResources().getString(R.string.title_remove_school);
                            Dialog dialog = MediaHelper.activeDialog;
                            // Only one confirmation dialog is shown at a time.
                            if (dialog == null || !dialog.isShowing()) {
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setTitle(title);
                                builder.setMessage(context.getResources().getString(R.string.content_remove_school));
                                String removeText = context.getResources().getString(R.string.remove);
                                OptionClickListener positiveListener = new OptionClickListener(fragment, tsuchId);
                                MaterialAlertDialogBuilder params = builder;
                                params.setPositiveButton(removeText, positiveListener);
                                String closeText = context.getResources().getString(R.string.close);
                                // The close button handler receives 3 and the shared
                                // MediaHelper.decoderFactory instance.
                                ButtonClickListener negativeListener = new ButtonClickListener(3, helper);
                                params.setNegativeButton(closeText, negativeListener);
                                AlertDialog create = builder.create();
                                create.show();
                                // The dialog is stored after show, so the check above treats it as
                                // showing until it is dismissed.
                                MediaHelper.activeDialog = create;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                ChatListener listener2 = (ChatListener) this.target;
                ChatDTO chat = (ChatDTO) this.holder;
                ChatDetailDTO dto2 = (ChatDetailDTO) this.data;
                if (listener2 != null) {
                    listener2.onChatDetail(chat.getId(), dto2);
                }
                return;
            }
        }
    }
}
