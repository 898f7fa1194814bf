package w4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Tasks API's Task: the outcome of a job that finishes later.
 * Listeners added without an executor run on the main thread once the task is complete, as in
 * the real API.
 */
public class i_2<TResult> {
    /** Runs a listener on the main thread. */
    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** isSuccessful */
    public final boolean p() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** getResult: throws when the task is not complete or failed. */
    public final TResult l() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    /** getException: the failure, or null. */
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** addOnCompleteListener: the listener runs on the main thread. */
    public final i_2<TResult> d(d_2<TResult> listener) {
        whenComplete(MAIN_THREAD, () -> listener.b(this));
        return this;
    }

    /** addOnCompleteListener: the listener runs on the main thread unless the activity is gone by then. */
    public final i_2<TResult> b(Activity activity, d_2<TResult> listener) {
        whenComplete(MAIN_THREAD, () -> {
            if (!activity.isDestroyed()) {
                listener.b(this);
            }
        });
        return this;
    }

    /** onSuccessTask: on success, continues with the task the continuation returns. */
    public final <R> i_2<R> q(Executor executor, SuccessContinuation<TResult, R> continuation) {
        j_2<R> source = new j_2<>();
        whenComplete(executor, () -> {
            if (!p()) {
                source.setException(getException());
                return;
            }
            try {
                i_2<R> next = continuation.then(result);
                next.whenComplete(Runnable::run, () -> {
                    if (next.p()) {
                        source.setResult(next.result);
                    } else {
                        source.setException(next.getException());
                    }
                });
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.a;
    }

    /** onSuccessTask, continuing on the main thread. */
    public final <R> i_2<R> r(SuccessContinuation<TResult, R> continuation) {
        return q(MAIN_THREAD, continuation);
    }

    final void setResult(TResult value) {
        complete(value, null);
    }

    final void setException(Exception e) {
        complete(null, e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    private void whenComplete(Executor executor, Runnable action) {
        Runnable listener = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
