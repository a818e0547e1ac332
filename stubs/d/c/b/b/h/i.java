// Stands in for the Play services Task (com.google.android.gms.tasks.Task).
package d.c.b.b.h;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class i<T> {
    private final List<d_2<T>> completeListeners = new ArrayList<>();
    private final List<e_2> failureListeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public boolean q() {
        return complete && exception == null;
    }

    public i<T> c(d_2<T> listener) {
        if (complete) post(() -> listener.onComplete(this));
        else completeListeners.add(listener);
        return this;
    }

    public i<T> e(e_2 listener) {
        if (complete && exception != null) post(() -> listener.onFailure(exception));
        else if (!complete) failureListeners.add(listener);
        return this;
    }

    /** Completes the task on the main looper (failed when failure is not null) and runs the listeners added so far. */
    public void finish(Exception failure) {
        post(() -> {
            complete = true;
            exception = failure;
            for (d_2<T> listener : completeListeners) listener.onComplete(this);
            if (failure != null) for (e_2 listener : failureListeners) listener.onFailure(failure);
            completeListeners.clear();
            failureListeners.clear();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
