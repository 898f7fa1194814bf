/*
 * Holds one shared constant, ADS_CODE, as a boxed Integer.
 */
package app.analysis;

public final class AdConstants {
    public static final Integer ADS_CODE = 381;
}
