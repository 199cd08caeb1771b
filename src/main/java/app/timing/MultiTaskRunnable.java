/*
 * Packs three untyped references and an integer selector into one Runnable, so many unrelated
 * callbacks can be posted as a single class. run() switches on taskId, casts payload, target and
 * extra to the types that branch expects, and does that one action. The actions include completing
 * Guava futures, updating playback analytics, forwarding media source, DRM and format events,
 * wiring media session controllers, delivering Retrofit call results, and posting view-model
 * events. The objects are fixed at construction and nothing is stored back into this class. Each
 * branch casts without checks, so the argument types must match the selector.
 */
package app.timing;

import analytics.EventStamp;
import analytics.FormatChangedEvent;
import analytics.PeriodQueueTracker;
import analytics.PlaybackStatsCollector;
import analytics.PlaybackStatsSink;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionResult;

import audio.AudioEventDispatcher;

import db.BaseFragment2;

import binding.ServiceBinding;

import checks.Check;

import collections.ArrayFrozenList;
import collections.FrozenList;
import collections.FrozenListBuilder;
import collections.FrozenListIterator;

import common.PlayerApi;
import common.TrackFormat;

import config.ConfigValues;

import database.QueryRunner;

import drm.DrmEventDispatcher;
import drm.DrmEventListener;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import app.notice3.ChatFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import nullness.NullChecks;


import player.DecoderReuseInfo;
import player.PlayerComponentListener;
import player.PlayerEventForwarder;
import player.PlayerImpl;
import player.PlayerInternals;


import session.CommandCallback;
import session.CommandResult;
import session.CommandSet;
import session.ControllerHandle;
import session.ControllerListener;
import session.ControllerRegistry;
import session.CustomCommand;
import session.IndexedTask;
import session.MediaPlaybackService;
import session.PlaybackSession;
import session.PlayerCommands;
import session.PlayerWrapper;
import session.SessionCodes;
import session.SessionController;
import session.SessionStub;
import session.SessionTask;

import source.DeferredTask;
import source.LoadData;
import source.PeriodId;
import source.SourceEventDispatcher;
import source.SourceEventListener;

import app.domain.ChatUseCase;

import video.VideoEventDispatcher;
import video.VideoEventListener;

import app.notice2.AccountViewModel;
import app.notice2.ApiCallback;
import app.notice2.ChatViewModel;

import vn.com.calsazo.androidapp.media.ContentPlayJavascriptInterface;
import vn.com.calsazo.androidapp.media.ContentPlayer;
import vn.com.calsazo.androidapp.model.ChatRequest;
import vn.com.calsazo.androidapp.model.ChatResponse;
import vn.com.calsazo.androidapp.model.DeviceTokenResponse;
import vn.com.calsazo.androidapp.model.MypageAppData;

public final class MultiTaskRunnable
implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 18 have their own cases, and any other value falls
     * to the chat-sending default.
     */
    public final int taskId;
    /**
     * Third argument of a branch; depending on taskId it is, for example, the mapping function,
     * the result value, an exception or a response.
     */
    public final Object extra;
    /**
     * First argument of a branch; for example the input future in branch 0, the runnable in branch
     * 1 and the Retrofit call in branches 13 and 14.
     */
    public final Object payload;
    /**
     * Second argument of a branch; for example the future to complete in branches 0 and 1 and the
     * listener or callback in branches 5, 6, 13 and 14.
     */
    public final Object target;

    /**
     * Shortcut for branch 1. The CommandResult parameter type only limits what callers pass, since
     * run() completes the future with it as a plain Object.
     */
    public MultiTaskRunnable(SettableFuture task, Runnable runnable, CommandResult result) {
        this.taskId = 1;
        this.target = task;
        this.payload = runnable;
        this.extra = result;
    }

    /**
     * Argument order here is payload, target, extra, then the selector, which differs from the
     * order of the fields.
     */
    public MultiTaskRunnable(Object payload, Object target, Object extra, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run(){
        // Only branch 9 assigns this; it receives the first matching custom command found by the
        // loop.
        CustomCommand command = null;
        switch (taskId) {
            // Maps the value of an already completed input future into task through mapper. If
            // input is not done, Futures.getDone throws IllegalStateException, and the
            // RuntimeException catch turns that into a failed task.
            case 0: {
                Object value;
                ListenableFuture input = (ListenableFuture) payload;
                SettableFuture task = (SettableFuture) target;
                Function mapper = (Function) extra;
                try {
                    value = Futures.getDone(input);
                } catch (CancellationException cancellationException) {
                    // Cancelling the input cancels the output without interrupting it, so waiters
                    // see a cancelled task rather than an exception.
                    task.cancel(false);
                    return;
                } catch (ExecutionException executionException) {
                    // Stores the underlying failure; an ExecutionException with no cause is stored
                    // as itself, so setException never receives null.
                    Throwable throwable = executionException.getCause();
                    if (throwable == null) {
                        throwable = executionException;
                    }
                    task.setException(throwable);
                    return;
                } catch (Error error) {
                    // Errors and runtime failures from reading the input also fail the task
                    // instead of escaping run().
                    task.setException(error);
                    return;
                } catch (RuntimeException runtimeException) {
                    task.setException(runtimeException);
                    return;
                }
                // Mapping has its own try, so an exception thrown by mapper becomes the task's
                // failure.
                try {
                    task.set(mapper.apply(value));
                    return;
                } catch (Throwable throwable) {
                    task.setException(throwable);
                    return;
                }
            }
            // If task was already cancelled, the runnable is skipped entirely. Otherwise any
            // throwable from the runnable fails the task and the result is never set.
            case 1: {
                SettableFuture task = (SettableFuture) target;
                Runnable runnable = (Runnable) payload;
                Object result = extra;
                try {
                    if (!task.isCancelled()) {
                        runnable.run();
                        task.set(result);
                    }
                    return;
                } catch (Throwable throwable) {
                    task.setException(throwable);
                    return;
                }
            }
            // Rebuilds the analytics period queue from builder and recomputes the tracked periods
            // from it.
            case 2: {
                PlayerEventForwarder forwarder = (PlayerEventForwarder) payload;
                FrozenListBuilder builder = (FrozenListBuilder) target;
                PeriodId readingPeriod = (PeriodId) extra;
                // getClass() here and in later branches serves only as a null check that throws
                // NullPointerException.
                forwarder.getClass();
                ArrayFrozenList queue = builder.build();
                PlaybackStatsCollector collector = (PlaybackStatsCollector) forwarder.collector;
                PlayerApi player = collector.player;
                player.getClass();
                PeriodQueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                tracker.periodQueue = FrozenList.copyOf(queue);
                // With an empty queue, the playing and reading periods keep their old values.
                // Otherwise the head of the queue becomes the playing period.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) queue.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is derived only when none is set yet, so an existing one
                // survives queue updates.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.periodQueue,
                            tracker.playingPeriod, tracker.period);
                }
                // Refresh runs last so that it sees the new queue and periods.
                tracker.refresh(player.currentTimeline());
                return;
                
            }
            // Reports a session manager error to the stats collector; pair carries the window
            // index first and the period id second.
            case 3: {
                wrappers.RefHolder holder = (wrappers.RefHolder) payload;
                Pair pair = (Pair) target;
                Exception exception = (Exception) extra;
                PlaybackStatsSink sink = ((PlayerInternals) holder.value).statsSink;
                int windowIndex = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;
                ((PlaybackStatsCollector) sink).onSessionManagerError(windowIndex, periodId, exception);
                return;
                
            }
            // Records an audio input format change as event 1009 with flag 1, stamped with the
            // reading event time. Branch 8 is the video counterpart, using 1017 and flag 0.
            case 4: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) payload;
                TrackFormat format = (TrackFormat) target;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) extra;
                PlayerComponentListener componentListener = (PlayerComponentListener) dispatcher.listener;
                componentListener.getClass();
                PlayerImpl player = ((PlayerComponentListener) dispatcher.listener).player;
                player.getClass();
                PlaybackStatsCollector collector = (PlaybackStatsCollector) player.statsCollector;
                EventStamp eventTime = collector.readingEventTime();
                collector.sendEvent(eventTime, 1009, new FormatChangedEvent(eventTime, format, reuseInfo, 1));
                return;
                
            }
            // Forwards a DRM session manager error to listener together with the dispatcher's
            // window index and period id.
            case 5: {
                DrmEventDispatcher dispatcher = (DrmEventDispatcher) payload;
                DrmEventListener listener = (DrmEventListener) target;
                Exception exception = (Exception) extra;
                listener.onSessionManagerError(dispatcher.windowIndex, dispatcher.periodId, exception);
                return;
                
            }
            // Same pattern as branch 5, here for a downstream format change with its load data.
            case 6: {
                SourceEventDispatcher dispatcher = (SourceEventDispatcher) payload;
                SourceEventListener listener = (SourceEventListener) target;
                LoadData loadData = (LoadData) extra;
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadData);
                return;
                
            }
            case 7: {
                android.support.v4.media.MediaHelpers.assertNullObject(((wrappers.RefHolder) payload).value);
                int defaultValue = ConfigValues.defaultValue;
                throw null;
                
            }
            case 8: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) payload;
                TrackFormat format = (TrackFormat) target;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) extra;
                dispatcher.getClass();
                VideoEventListener listener = dispatcher.listener;
                listener.getClass();
                PlayerImpl player = ((PlayerComponentListener) listener).player;
                player.getClass();
                PlaybackStatsCollector collector = (PlaybackStatsCollector) player.statsCollector;
                EventStamp eventTime = collector.readingEventTime();
                collector.sendEvent(eventTime, 1017, new FormatChangedEvent(eventTime, format, reuseInfo, 0));
                return;
                
            }
            // Sends the custom command whose action equals extra, but only if the controller
            // currently offers it.
            case 9: {
                ControllerRegistry registry = (ControllerRegistry) payload;
                SessionController controller = (SessionController) target;
                String action = (String) extra;
                registry.getClass();
                controller.checkThread();
                // A disconnected controller is treated as having no commands, so the search finds
                // nothing and the branch returns.
                Iterator iterator = (!controller.isConnected() ? CommandSet.EMPTY
                        : controller.impl.availableCommands()).commands.frozenIterator();
                while (iterator.hasNext()) {
                    CustomCommand candidate = (CustomCommand) iterator.next();
                    // Only commands with code 0 are custom; the first match in iteration order
                    // wins.
                    if (candidate.code != 0 || !candidate.action.equals(action)) continue;
                    command = candidate;
                    break;
                }
                if (command == null) return;
                // Availability is read again before sending, and the send is skipped if the found
                // command is no longer in the set.
                controller.checkThread();
                CommandSet commands = controller.isConnected() ? controller.impl.availableCommands() : CommandSet.EMPTY;
                commands.getClass();
                if (!commands.commands.contains(command)) return;
                Bundle bundle = Bundle.EMPTY;
                controller.checkThread();
                Check.argument("command must be a custom command", command.code == 0);
                // When disconnected, an already completed future carrying the session-disconnected
                // error replaces the reply, so the callback still runs.
                ListenableFuture result = controller.isConnected() ? controller.impl.sendCustomCommand(command, bundle)
                        : Futures.immediateFuture(new CommandResult(SessionResult.RESULT_ERROR_SESSION_DISCONNECTED));
                // The direct executor runs the callback on whichever thread completes the future.
                Futures.addCallback(result, new CommandCallback(action, 0), MoreExecutors.directExecutor());
                return;
                
            }
            // Registers a controller for the session once, then attaches a new service binding to
            // the session.
            case 10: {
                MediaPlaybackService service = (MediaPlaybackService) payload;
                ControllerRegistry registry = (ControllerRegistry) target;
                PlaybackSession session = (PlaybackSession) extra;
                int flags = MediaPlaybackService.flags;
                service.getClass();
                HashMap controllers = registry.controllers;
                // The controller future is stored before its listener is added. A repeated run for
                // the same session therefore skips this block and never builds a second
                // controller.
                if (!controllers.containsKey(session)) {
                    HashMap commandLists = registry.commandLists;
                    FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                    // The session starts with an empty command list, and the listener is given the
                    // same map.
                    commandLists.put(session, ArrayFrozenList.EMPTY);
                    MediaPlaybackService registryService = registry.service;
                    ControllerListener listener = new ControllerListener(registryService, session, commandLists);
                    MediaController.Builder builder = new MediaController.Builder(registryService,
                            session.impl.token);
                    builder.setListener(listener);
                    // Controller callbacks are delivered on the main looper.
                    Looper looper = Looper.getMainLooper();
                    looper.getClass();
                    builder.setApplicationLooper(looper);
                    ListenableFuture controllerFuture = builder.buildAsync();
                    controllers.put(session, controllerFuture);
                    // DeferredTask with selector 2 runs on the registry executor once the
                    // controller future completes, whether it succeeds or fails.
                    controllerFuture.addListener(new DeferredTask(registry, controllerFuture, listener, session, 2),
                            registry.executor);
                }
                // Runs even when the session was already registered, so the service callback is
                // replaced on every run.
                ServiceBinding binding = new ServiceBinding(service);
                session.impl.serviceCallback = binding;
                return;
                
            }
            // Checks the stub's thread, then applies the controller's commands to the stub's
            // player wrapper.
            case 11: {
                SessionStub stub = (SessionStub) payload;
                SessionTask task = (SessionTask) target;
                ControllerHandle controllerHandle = (ControllerHandle) extra;
                int code = SessionCodes.code;
                stub.ensureThread();
                PlayerWrapper playerWrapper = stub.playerWrapper;
                int index = ((IndexedTask) task).index;
                PlayerCommands.apply(playerWrapper, controllerHandle);
                return;
                
            }
            case 12: {
                QueryRunner runner = (QueryRunner) payload;
                String sql = (String) target;
                List inputArguments = (List) extra;
                NullChecks.checkParameter(runner, "this$0");
                NullChecks.checkParameter(sql, "$sql");
                NullChecks.checkParameter(inputArguments, "$inputArguments");
                throw null;
                
            }
            // Delivers a Retrofit response. If the call was cancelled in the meantime, the
            // callback instead gets onFailure with an IOException whose message is Canceled.
            case 13: {
                Call call = (Call) payload;
                Callback callback = (Callback) target;
                Response response = (Response) extra;
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                }
                callback.onResponse(call, response);
                return;
                
            }
            // Delivers a call failure to the callback unchanged.
            case 14: {
                Call call = (Call) payload;
                Callback callback = (Callback) target;
                Throwable throwable = (Throwable) extra;
                callback.onFailure(call, throwable);
                return;
                
            }
            // Delegates to the interface's post-initialisation step with the list and the content
            // params.
            case 15: {
                ContentPlayJavascriptInterface.postInit((ContentPlayJavascriptInterface) payload, (List) target,
                        (ContentPlayJavascriptInterface.Companion.ContentParamsGson)extra);
                return;

            }
            // Delegates to the player's init callback with the function, the player and the
            // listener.
            case 16: {
                ContentPlayer.runInitCallback((Function1) payload, (ContentPlayer) target, (Player.Listener) extra);
                return;

            }
            // Posts response to one of three events chosen by num. Zero or more goes to
            // loginInfoEvent, a negative value to noticeEvent, and null to accountEvent; for
            // example num 0 reaches loginInfoEvent and num -1 reaches noticeEvent.
            case 17: {
                Integer num = (Integer) payload;
                ChatViewModel viewModel = (ChatViewModel)target;
                ChatResponse response = (ChatResponse)extra;
                // These checks throw, naming the captured parameter, before any event is posted.
                NullChecks.checkParameter(viewModel, "this$0");
                NullChecks.checkParameter(response, "$response");
                (num != null && num.intValue() >= 0 ? viewModel.loginInfoEvent
                        : num != null && num.intValue() < 0 ? viewModel.noticeEvent : viewModel.accountEvent)
                        .post(response);
                return;
            }
            // Pairs the app id from the device token response with the token and posts the result
            // on appDataEvent.
            case 18: {
                AccountViewModel viewModel = (AccountViewModel) payload;

                DeviceTokenResponse response = (DeviceTokenResponse) target;
                String token = (String) extra;
                NullChecks.checkParameter(viewModel, "this$0");
                NullChecks.checkParameter(response, "$response");
                NullChecks.checkParameter(token, "$token");
                // getMypageApp() must return non-null here, or this line throws
                // NullPointerException.
                MypageAppData data = new MypageAppData(response.getMypageApp().getMypageAppId(),
                        token);
                viewModel.appDataEvent.post(data);
                return;
            }
            // Any taskId outside 0 to 18 lands here: it sends the chat text to the recipient kept
            // in recipientHolder.
            default:
            {
                BaseFragment2 fragment = (ChatFragment) payload;
                String content = (String) target;
                Ref.ObjectRef recipientHolder = (Ref.ObjectRef) extra;
                int flag = ChatFragment.DEFAULT_FLAG;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(content, "$content");
                NullChecks.checkParameter(recipientHolder, "$recipentId");
                ChatViewModel viewModel = (ChatViewModel) fragment.viewModel;
                // Without a view model, nothing is sent and the branch simply returns.
                if (viewModel != null) {
                    // Host and id are read from the current account on every run.
                    String rootUrl = fragment.getUserCtrl().getAccount().getRootUrl();
                    int tsuchId = fragment.getUserCtrl().getAccount().getTsuchId();
                    // The recipient is read from the mutable holder at run time, so a value set
                    // after construction is the one used.
                    Integer recipientId = (Integer) recipientHolder.element;
                    NullChecks.checkParameter(rootUrl, "host");
                    ChatUseCase useCase = viewModel.useCase;
                    useCase.getClass();
                    ChatRequest request = new ChatRequest(content, recipientId);
                    // The API call is subscribed with an ApiCallback carrying the content and
                    // selector 1.
                    viewModel.subscribeWithCallback(useCase.api.sendChat(rootUrl, tsuchId, request),
                            new ApiCallback(viewModel, content, 1));
                }

                return;
            }
        }
    }
}
