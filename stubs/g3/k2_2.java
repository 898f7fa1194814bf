package g3;

/**
 * Stand-in for the ad SDK's request data behind an AdRequest; the app sets no keywords, extras or
 * targeting, so it holds nothing.
 */
public class k2_2 {
}
