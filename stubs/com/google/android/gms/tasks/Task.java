package com.google.android.gms.tasks;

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
public class Task<TResult> {
    /** Runs a listener on the main thread. */
    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** Throws when the task is not complete or failed. */
    public final TResult getResult() {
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

    /** The failure, or null. */
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The listener runs on the main thread. */
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    /** The listener runs on the main thread unless the activity is gone by then. */
    public final Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        whenComplete(MAIN_THREAD, () -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(this);
            }
        });
        return this;
    }

    /** On success, continues with the task the continuation returns. */
    public final <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            if (!isSuccessful()) {
                source.setException(getException());
                return;
            }
            try {
                Task<R> next = continuation.then(result);
                next.whenComplete(Runnable::run, () -> {
                    if (next.isSuccessful()) {
                        source.setResult(next.result);
                    } else {
                        source.setException(next.getException());
                    }
                });
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Continues on the main thread. */
    public final <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return onSuccessTask(MAIN_THREAD, continuation);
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
