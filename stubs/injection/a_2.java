package injection;

/**
 * Stand-in for the custom tabs callback binder (ICustomTabsCallback) of a session the ad SDK opens.
 */
public interface a_2 {
}
