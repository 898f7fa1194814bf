package a;

/**
 * Stand-in for the custom tabs service binder (ICustomTabsService) the ad SDK opens sessions on.
 */
public interface b_2 {
}
