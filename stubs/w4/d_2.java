package w4;

/**
 * Stand-in for the Play services Tasks API's OnCompleteListener.
 */
public interface d_2<TResult> {
    /** onComplete */
    void b(i_2<TResult> task);
}
