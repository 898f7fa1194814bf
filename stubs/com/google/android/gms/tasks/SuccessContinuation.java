package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API's SuccessContinuation: the next task, made from a
 * successful task's result.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
