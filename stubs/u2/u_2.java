package u2;

/**
 * Stand-in for the transport's work initializer, which reschedules pending uploads at start.
 */
public class u_2 {
}
