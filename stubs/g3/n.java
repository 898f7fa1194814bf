package g3;

/**
 * Stand-in for the ad SDK's client factory, which makes the ad managers.
 */
public class n {
}
