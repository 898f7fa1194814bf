package u2;

/**
 * Stand-in for the transport's uploader of events; the stand-in has nothing to upload.
 */
public class r_2 {
}
