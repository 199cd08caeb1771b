/*
 * Reacts to LiveData values for a ChatFragment, with the case index fixed at construction deciding
 * how each value is cast and handled. Cases 0 and 2 replace the fragment's pendingMessages with a
 * full ChatResponse page, and case 1 puts an older page in front. Case 3 clears the input and
 * resets the recipient spinner, case 4 handles a string value, and any other index fills the
 * recipient spinner from a RecipientResponse. Cases 0 to 2 set isPaused to false, share
 * pendingMessages and messageAdapter with the fragment, and finish by attaching the BadgeManager
 * singleton.
 */
package app.notice3;

import app.common.ErrorReporter;

import android.os.Handler;
import android.text.Editable;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.ChatAdapter;
import adapters.SpinnerAdapter;
import app.chat.BadgeManager;
import app.notice2.ChatViewModel;
import badge.BadgeHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.model.ChatDTO;
import vn.com.calsazo.androidapp.model.ChatResponse;
import vn.com.calsazo.androidapp.model.RecipientDTO;
import vn.com.calsazo.androidapp.model.RecipientResponse;
import vn.com.calsazo.androidapp.view.FieldChatEditText;

public final class ChatUpdateObserver implements Observer {
    /**
     * Selects the branch of onChanged and so the type the observed value must have; a value of
     * another type fails at the cast with a ClassCastException.
     */
    public final int caseIndex;
    public final ChatFragment owner;

    public ChatUpdateObserver(ChatFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int index = this.caseIndex;
        int selection = 0;
        ChatFragment owner = this.owner;
        switch (index) {
            case 0: {
                ChatResponse response = (ChatResponse) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                owner.isPaused = false;
                // Only the full-page case 0 pushes the notification's getPsmidokuCnt value to the
                // app badge.
                BadgeHelper.updateBadge(owner.getContext(), response.getNotification().getPsmidokuCnt());
                ArrayList pending = owner.pendingMessages;
                // When the list exists but is still empty, the RecyclerView gets visibility 4
                // before the first page is filled; a null list skips this step.
                if (pending != null && pending.isEmpty()) {
                    RecyclerView recyclerView = (RecyclerView) owner.getCachedView(R.id.recycle);
                    if (recyclerView != null) {
                        recyclerView.setVisibility(4);
                    }
                }
                // Clearing before refilling makes this a replace, not an append. The list is
                // created only when it is null, so the same ArrayList instance is kept from page
                // to page.
                ArrayList toClear = owner.pendingMessages;
                if (toClear != null) {
                    toClear.clear();
                }
                if (owner.pendingMessages == null) {
                    owner.pendingMessages = new ArrayList();
                }
                ArrayList toFill = owner.pendingMessages;
                if (toFill != null) {
                    toFill.addAll(ChatFragment.insertDateHeaders(response.getMessages()));
                }
                ChatAdapter chatAdapter = owner.messageAdapter;
                if (chatAdapter != null) {
                    chatAdapter.setMessages(owner.pendingMessages, owner.isSpecialColor);
                }
                // ChatTask kind 4 runs 200 ms later on a Handler bound to the calling thread's
                // Looper, after setMessages has given the adapter the new list.
                new Handler().postDelayed(new ChatTask(owner, 4), 200L);
                if (BadgeManager.instance == null) {
                    BadgeManager.instance = new BadgeManager();
                }
                BadgeManager badgeManager = BadgeManager.instance;
                if (badgeManager == null) {
                    badgeManager = new BadgeManager();
                }
                badgeManager.attach(owner.getContext(), owner.getUserCtrl(), null);
                return;
            }
            case 1: {
                ChatResponse response = (ChatResponse) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                owner.isPaused = false;
                if (owner.pendingMessages == null) {
                    owner.pendingMessages = new ArrayList();
                }
                // The older page gets its date headers on its own and goes in at index 0 of
                // pendingMessages, ahead of the messages already held.
                ArrayList olderMessages = ChatFragment.insertDateHeaders(response.getMessages());
                ArrayList pending = owner.pendingMessages;
                if (pending != null) {
                    pending.addAll(0, olderMessages);
                }
                ChatAdapter chatAdapter = owner.messageAdapter;
                if (chatAdapter != null) {
                    int size = olderMessages.size();
                    // The adapter's own items list is changed directly rather than through
                    // setMessages. It receives the page reversed and appended at its end, so its
                    // order runs opposite to pendingMessages.
                    ArrayList adapterMessages = chatAdapter.items;
                    int oldSize = adapterMessages.size();
                    // Only non-empty pages add messages; an empty page adds nothing.
                    if (olderMessages.isEmpty()) {
                    } else {
                        adapterMessages.addAll(CollectionsKt.reversed(olderMessages));
                    }
                    // The inserted range is the page's messages: with 10 adapter items and a
                    // 3-message page, 3 rows from position 10.
                    int end = size + oldSize;
                    // Notifying only the new range keeps the existing rows in place. oldSize is
                    // read before addAll, so it marks the first new position.
                    chatAdapter.notifyItemRangeInserted(oldSize, size);
                }
                RecyclerView recyclerView = (RecyclerView) owner.getCachedView(R.id.recycle);
                if (recyclerView != null) {
                    // The RecyclerView gets visibility 0 after every older page, even an empty
                    // one.
                    recyclerView.setVisibility(0);
                }
                if (BadgeManager.instance == null) {
                    BadgeManager.instance = new BadgeManager();
                }
                BadgeManager badgeManager = BadgeManager.instance;
                if (badgeManager == null) {
                    badgeManager = new BadgeManager();
                }
                badgeManager.attach(owner.getContext(), owner.getUserCtrl(), null);
                return;
            }
            case 2: {
                // Case 2 matches case 0 except that it never changes the RecyclerView's visibility
                // and does not update the badge count.
                ChatResponse response = (ChatResponse) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                owner.isPaused = false;
                ArrayList toClear = owner.pendingMessages;
                if (toClear != null) {
                    toClear.clear();
                }
                if (owner.pendingMessages == null) {
                    owner.pendingMessages = new ArrayList();
                }
                ArrayList toFill = owner.pendingMessages;
                if (toFill != null) {
                    toFill.addAll(ChatFragment.insertDateHeaders(response.getMessages()));
                }
                ChatAdapter chatAdapter = owner.messageAdapter;
                if (chatAdapter != null) {
                    chatAdapter.setMessages(owner.pendingMessages, owner.isSpecialColor);
                }
                new Handler().postDelayed(new ChatTask(owner, 4), 200L);
                if (BadgeManager.instance == null) {
                    BadgeManager.instance = new BadgeManager();
                }
                BadgeManager badgeManager = BadgeManager.instance;
                if (badgeManager == null) {
                    badgeManager = new BadgeManager();
                }
                badgeManager.attach(owner.getContext(), owner.getUserCtrl(), null);
                return;
            }
            case 3: {
                String message = (String) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                Editable text = ((FieldChatEditText) owner.getCachedView(R.id.edtChat)).getText();
                if (text != null) {
                    text.clear();
                }
                // The recipient spinner is reset according to getMsgSoushinSk. "1" goes to
                // position 0, the blank entry added when the spinner was filled. "2" with more
                // than one recipient goes to position recipients.size(), the prompt appended last.
                // Any other value leaves the selection as it is.
                if (Intrinsics.areEqual(owner.getUserCtrl().getAccount().getMsgSoushinSk(), "1")) {
                    ((Spinner) owner.getCachedView(R.id.recipient)).setSelection(0);
                } else if (Intrinsics.areEqual(owner.getUserCtrl().getAccount().getMsgSoushinSk(), "2") && owner.recipients.size() > 1) {
                    ((Spinner) owner.getCachedView(R.id.recipient)).setSelection(owner.recipients.size());
                }
                ChatViewModel chatViewModel = (ChatViewModel) owner.viewModel;
                if (chatViewModel != null) {
                    // connect receives the account's root URL and getTsuchId value; when the
                    // fragment has no ChatViewModel, nothing further happens.
                    chatViewModel.connect(owner.getUserCtrl().getAccount().getRootUrl(), owner.getUserCtrl().getAccount().getTsuchId(), null);
                    return;
                }
                return;
            }
            case 4: {
                String data = (String) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                ErrorReporter.checkValueNotNull(data, "data");
                // An empty string pauses the fragment and leaves the list untouched. Any other
                // string empties the adapter with a fresh list, without clearing pendingMessages,
                // and sets the RecyclerView's visibility to 0.
                if (data.length() == 0) {
                    owner.isPaused = true;
                    return;
                }
                ChatAdapter chatAdapter = owner.messageAdapter;
                if (chatAdapter != null) {
                    chatAdapter.setMessages(new ArrayList(), owner.isSpecialColor);
                }
                RecyclerView recyclerView = (RecyclerView) owner.getCachedView(R.id.recycle);
                if (recyclerView != null) {
                    recyclerView.setVisibility(0);
                    return;
                }
                return;
            }
            default: {
                RecipientResponse response = (RecipientResponse) obj;
                int flag = ChatFragment.DEFAULT_FLAG;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                ArrayList names = new ArrayList();
                if (!response.getMessages().isEmpty()) {
                    // names and recipients are filled in step, one entry per RecipientDTO, so
                    // equal indexes refer to the same recipient until the mode-specific entries
                    // below are added. recipients is appended to, never cleared here, so a second
                    // response adds to the earlier entries.
                    for (RecipientDTO recipientDTO : response.getMessages()) {
                        names.add(recipientDTO.getNms());
                        owner.recipients.add(Integer.valueOf(recipientDTO.getId()));
                        if (recipientDTO.getShokichiFlg() == 1) {
                            // selection is the recipients size after the add, one past that
                            // recipient's own index. With an empty list and the second DTO
                            // flagged, selection is 2. In mode "1", the blank inserted at 0 shifts
                            // names by one, so position 2 is that DTO.
                            selection = owner.recipients.size();
                        }
                    }
                }
                // When the response has no recipients, no adapter is set and the spinner keeps
                // whatever it had.
                if (!names.isEmpty()) {
                    if (Intrinsics.areEqual(owner.getUserCtrl().getAccount().getMsgSoushinSk(), "2")) {
                        if (owner.recipients.size() > 1) {
                            // Mode "2" appends the prompt string to names only, so names has one
                            // more entry than recipients: three recipients give four names, with
                            // the prompt at position 3.
                            names.add("送信先を選択してください");
                        }
                    } else if (Intrinsics.areEqual(owner.getUserCtrl().getAccount().getMsgSoushinSk(), "1")) {
                        // Mode "1" puts a blank name at the front and a 0 id in the matching
                        // recipients slot, which keeps both lists aligned.
                        names.add(0, "");
                        owner.recipients.add(0, 0);
                    }
                    // The size test counts that added 0, so in mode "1" a single real recipient
                    // gives size 2 and the enabled spinner_layout.
                    int layoutId = owner.recipients.size() <= 1 ? R.layout.spinner_disable_layout : R.layout.spinner_layout;
                    SpinnerAdapter spinnerAdapter = new SpinnerAdapter(owner.requireContext(), layoutId, (String[]) names.toArray(new String[0]));
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((Spinner) owner.getCachedView(R.id.recipient)).setAdapter(spinnerAdapter);
                    // With one entry or fewer, the spinner is fixed at position 0 and disabled.
                    // Otherwise mode "2" selects the trailing prompt with showAll set to false,
                    // and other modes use the flagged selection, which stays 0 when no DTO was
                    // flagged.
                    if (owner.recipients.size() > 1) {
                        if (Intrinsics.areEqual(owner.getUserCtrl().getAccount().getMsgSoushinSk(), "2")) {
                            spinnerAdapter.showAll = false;
                            ((Spinner) owner.getCachedView(R.id.recipient)).setSelection(owner.recipients.size());
                        } else {
                            ((Spinner) owner.getCachedView(R.id.recipient)).setSelection(selection);
                        }
                    } else {
                        ((Spinner) owner.getCachedView(R.id.recipient)).setSelection(0);
                        ((Spinner) owner.getCachedView(R.id.recipient)).setEnabled(false);
                    }
                }
                return;
            }
        }
    }

}
