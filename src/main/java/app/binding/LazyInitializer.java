/*
 * Builds one injection holder on demand for a Kotlin lazy. The kind fixed at construction decides
 * how owner is cast and which holder wraps the AppComponent of the owner's application, so owner's
 * type must match the kind.
 */
package app.binding;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import app.di.ActivityBinding;
import app.di.ComponentHolder;
import app.di.ComponentRef;
import app.di.FragmentHolder;

import kotlin.jvm.functions.Function0;

import vn.com.calsazo.androidapp.MyApplication;

/**
 * The initializers of the app's lazy injections, by kind: 0 a fragment's ActivityBinding,
 * 2 an activity's ComponentHolder, 3 a service's ComponentRef. Each reads the AppComponent that
 * MyApplication built.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Fragment fragment = (Fragment) owner;
                // requireActivity throws IllegalStateException while the fragment is detached, so
                // this lazy must first be read after attach.
                MyApplication app = (MyApplication) fragment.requireActivity().getApplication();
                return new ActivityBinding(app.appComponent, new FragmentHolder(fragment));
            }
            case 2:
                // The casts throw ClassCastException when owner is not an Activity or its
                // application is not MyApplication; kind 3 fails the same way for a Service.
                return new ComponentHolder(((MyApplication) ((Activity) owner).getApplication()).appComponent);
            case 3:
                return new ComponentRef(((MyApplication) ((Service) owner).getApplication()).appComponent);
            default:
                // Kind 1 and any other value fail only when the lazy is first read, not when the
                // initializer is created.
                throw new IllegalArgumentException("unknown initializer kind " + kind);
        }
    }
}
