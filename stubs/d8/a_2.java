package d8;

import w4.SuccessContinuation;
import w4.i_2;
import w4.l_2;

/**
 * Stand-in for Remote Config's set-defaults continuation: the defaults are in place, so the task
 * completes without a value.
 */
public final class a_2 implements SuccessContinuation<h8.e_2, Void> {
    @Override
    public i_2<Void> then(h8.e_2 container) {
        return l_2.e(null);
    }
}
