/*
 * Carries out, on a ChatFragment, the step chosen by mode. Mode 0 clears the send cooldown, modes
 * 1 and 3 connect the ChatViewModel with the account's rootUrl and tsuchId, and mode 2 fetches
 * recipients into RecipientCallback mode 0. Any other mode shows the message list again. The
 * fragment posts mode 0 one second after starting a cooldown and passes modes 1 to 3 to
 * DateUtils.execute.
 */
package app.notice3

import action.ActionRunnable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notice2.RecipientCallback
import app.notice2.ChatViewModel
import kotlinx.android.synthetic.main.chat_layout.*

class ChatTask(val fragment: ChatFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.isSendCoolingDown = false
            }

            // A null view model makes this a no-op.
            1 -> (fragment.viewModel as ChatViewModel?)?.connect(
                fragment.userCtrl.getAccount().rootUrl,
                fragment.userCtrl.getAccount().tsuchId,
                null
            )

            2 -> {
                val chatViewModel = fragment.viewModel as ChatViewModel?
                if (chatViewModel != null) {
                    val rootUrl = fragment.userCtrl.getAccount().rootUrl
                    val tsuchId = fragment.userCtrl.getAccount().tsuchId
                    chatViewModel.subscribeWithCallback(
                        chatViewModel.useCase.api.getRecipients(rootUrl, tsuchId),
                        RecipientCallback(chatViewModel, 0)
                    )
                }
            }

            3 -> (fragment.viewModel as ChatViewModel?)?.connect(
                fragment.userCtrl.getAccount().rootUrl,
                fragment.userCtrl.getAccount().tsuchId,
                null
            )

            else -> {
                // The synthetic view is null once the fragment's view is gone, and then nothing
                // happens.
                val recycle: RecyclerView? = fragment.recycle
                if (recycle != null) {
                    val adapter = recycle.getAdapter()
                    // This runs only when the adapter's item count is positive; a null adapter counts as zero,
                    // so the list keeps its current visibility.
                    if ((adapter?.itemCount ?: 0) > 0) {
                        // Throws ClassCastException if the list uses a layout manager that is not
                        // a LinearLayoutManager.
                        val linearLayoutManager = recycle.getLayoutManager() as LinearLayoutManager
                        // View.post queues the action on the UI thread after the work already
                        // pending there, and the list is made visible at once.
                        recycle.post(ActionRunnable(11, linearLayoutManager, recycle))
                        recycle.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
