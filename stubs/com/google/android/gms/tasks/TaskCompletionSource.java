package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API's TaskCompletionSource: the producer side of a task.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    /** The task this source completes. */
    public Task<TResult> getTask() {
        return task;
    }

    public final void setResult(TResult result) {
        task.setResult(result);
    }

    public final void setException(Exception e) {
        task.setException(e);
    }
}
