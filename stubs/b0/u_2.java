package b0;

/**
 * Stand-in for a module one of the ad SDK's internal components (wh0) is built with.
 */
public class u_2 {
}
