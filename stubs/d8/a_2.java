package d8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config's set-defaults continuation: the defaults are in place, so the task
 * completes without a value.
 */
public final class a_2 implements SuccessContinuation<h8.e_2, Void> {
    @Override
    public Task<Void> then(h8.e_2 container) {
        return Tasks.forResult(null);
    }
}
