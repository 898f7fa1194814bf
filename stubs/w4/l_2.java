package w4;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Tasks API's Tasks: tasks made from a job or a value.
 */
public final class l_2 {
    private l_2() {
    }

    /** call: runs the callable on the executor; the task completes with its result or failure. */
    public static <T> i_2<T> c(Callable<T> callable, Executor executor) {
        j_2<T> source = new j_2<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.a;
    }

    /** forResult: a task already complete with the value. */
    public static <T> i_2<T> e(T result) {
        j_2<T> source = new j_2<>();
        source.setResult(result);
        return source.a;
    }
}
