/*
 * Handles clicks with one class, where kind decides how target and data are cast and used. Kind 0
 * selects an account in the account list and loads its login info. Kind 1 forwards a chat detail's
 * content as a title, kind 2 forwards a notice's number and names, and any other kind navigates
 * back. Kind 0 and the back case drop clicks that come within 500 ms of
 * BaseFragment.lastActionTime, a value shared with other handlers.
 */
package app.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import db.BaseFragment;
import app.chat.ChatListener;
import app.notice2.AccountViewModel;
import app.notice3.AccountListFragment;
import app.toolbar.ToolbarCallback;

import vn.com.calsazo.androidapp.MainActivity;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.ChatDetailDTO;
import vn.com.calsazo.androidapp.model.FileIncludeNoticeDTO;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * The caller must pair kind with matching target and data types, because a mismatch throws
     * ClassCastException only when the view is clicked.
     */
    public ActionClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                AccountListener listener = (AccountListener) this.target;
                AccountDTO dto = (AccountDTO) this.data;
                if (listener != null) {
                    // The listener must be the AccountListFragment itself, since any other
                    // AccountListener implementation fails this cast.
                    AccountListFragment fragment = (AccountListFragment) listener;
                    // Ignore clicks that follow the previous one within 500 ms.
                    if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                        // Stamping the shared time makes every handler that reads lastActionTime
                        // ignore clicks for the next 500 ms. For example, a click at 10 000 ms
                        // blocks one at 10 400 ms but not one at 10 600 ms.
                        BaseFragment.lastActionTime = System.currentTimeMillis();
                        int sightsId = dto.getTsuchId();
                        // The fragment records the selection even when its view model is null, and
                        // in that case no load starts.
                        fragment.selectedTsuchId = sightsId;
                        AccountViewModel viewModel = (AccountViewModel) fragment.viewModel;
                        if (viewModel != null) {
                            AccountViewModel.loadLoginInfo$default(viewModel, sightsId, false, false, 6);
                        }
                    }
                }
                return;
            }
            case 1: {
                ChatListener listener2 = (ChatListener) this.target;
                ChatDetailDTO dto2 = (ChatDetailDTO) this.data;
                if (listener2 != null) {
                    listener2.onTitle(dto2.content());
                }
                return;
            }
            case 2: {
                ChatListener listener3 = (ChatListener) this.target;
                FileIncludeNoticeDTO dto3 = (FileIncludeNoticeDTO) this.data;
                if (listener3 != null) {
                    listener3.onNotice(dto3.getNo(), dto3.getNms());
                }
                return;
            }
            default: {
                ToolbarCallback listener4 = (ToolbarCallback) this.target;
                ImageView it2 = (ImageView) this.data;
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    if (listener4 != null) {
                        listener4.goBack();
                    }
                    // The activity's back navigation runs only when the image view's context is a
                    // MainActivity, while goBack runs whenever a callback is present.
                    Context context = it2.getContext();
                    MainActivity activity = context instanceof MainActivity ? (MainActivity) context : null;
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
        }
    }
}
