package app.analysis;

/**
 * The only override has an empty body, so this callback has no effect.
 */
public final class NoOpCallback extends z2.p_2.a_2 {
    @Override
    public final void a() {
    }
}
