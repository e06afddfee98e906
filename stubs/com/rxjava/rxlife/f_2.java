// Stand-in for the lifecycle-binding library's bound call (not served by Maven Central): runs the work
// off the main thread and reports to the observer on the main thread, unless the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.Callable;

public class f_2<T> {
    private final Callable<T> work;
    private h_2 scope;

    public f_2(Callable<T> work) {
        this.work = work;
    }

    /** Binds the call to the scope's lifecycle owner. */
    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    /** Starts the work; the observer gets g(value) then a(), or onError(t). */
    public void a(g.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T value = null;
            Throwable error = null;
            try {
                value = work.call();
            } catch (Throwable t) {
                error = t;
            }
            final T v = value;
            final Throwable err = error;
            main.post(() -> {
                if (scope != null && scope.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (err != null) {
                    observer.onError(err);
                } else {
                    observer.g(v);
                    observer.a();
                }
            });
        }).start();
    }
}
