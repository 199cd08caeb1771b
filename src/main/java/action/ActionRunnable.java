package action;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notice2.ChatViewModel;

/**
 * Small deferred actions of the chat screen; kind picks the branch and the types of target and
 * data: 4 (ChatViewModel, RecipientResponse) posts the recipients, 5 (ChatViewModel, String)
 * posts the text just sent, 11 (LinearLayoutManager, RecyclerView) scrolls to the newest message.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public ActionRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((ChatViewModel) this.target).recipientsEvent.post(this.data);
                return;
            case 5:
                ((ChatViewModel) this.target).messageSentEvent.post(this.data);
                return;
            default:
                // The list is laid out reversed, so position 0 is the newest message at the bottom.
                RecyclerView recyclerView = (RecyclerView) this.data;
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                    ((LinearLayoutManager) this.target).scrollToPosition(0);
                }
                return;
        }
    }
}
