package p2;

/**
 * Stand-in for the ad SDK's dependency provider (a javax.inject.Provider): get() makes or returns
 * the object it provides.
 */
public interface b_2 {
    Object get();
}
