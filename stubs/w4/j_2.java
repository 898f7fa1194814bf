package w4;

/**
 * Stand-in for the Play services Tasks API's TaskCompletionSource: the producer side of a task.
 */
public class j_2<TResult> {
    /** The task this source completes. */
    public final i_2<TResult> a = new i_2<>();

    public final void setResult(TResult result) {
        a.setResult(result);
    }

    public final void setException(Exception e) {
        a.setException(e);
    }
}
