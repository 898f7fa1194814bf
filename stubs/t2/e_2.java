package t2;

/**
 * Stand-in for the transport's scheduler of event uploads; the stand-in has nothing to upload.
 */
public class e_2 {
}
