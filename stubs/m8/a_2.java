package m8;

/**
 * Stand-in for the provider the ad SDK's transport runtime is built from (a javax.inject.Provider):
 * get() makes or returns the object it provides.
 */
public interface a_2 {
    Object get();
}
