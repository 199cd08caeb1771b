package service;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.List;

/** A bound service client; DeferredTaskRunnable kind 7 unbinds its connection once and clears its callbacks. */
public class ServiceClient {
    public final Context context;
    public final State state = new State();
    public ServiceConnection connection;

    public ServiceClient(Context context) {
        this.context = context;
    }

    public static final class State {
        public final List<Object> callbacks = new ArrayList<>();
    }
}
