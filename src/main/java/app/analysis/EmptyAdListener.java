package app.analysis;

/**
 * Both callbacks are empty, so ad load results are ignored.
 */
public final class EmptyAdListener extends z2.c_2 {
    @Override
    public final void c(z2.j_2 error) {
    }

    @Override
    public final void e() {
    }
}
