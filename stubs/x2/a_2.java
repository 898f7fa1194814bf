package x2;

/**
 * Stand-in for the ad SDK's transport clock: a() is the current time in milliseconds.
 */
public interface a_2 {
    long a();
}
