package w4;

/**
 * Stand-in for the Play services Tasks API's SuccessContinuation: the next task, made from a
 * successful task's result.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    i_2<TContinuationResult> then(TResult result) throws Exception;
}
