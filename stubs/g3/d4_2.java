package g3;

/**
 * Stand-in for the ad SDK's ad size parcel; B() is the size of an app-open ad.
 */
public class d4_2 {
    public final String format;

    public d4_2(String format) {
        this.format = format;
    }

    public static d4_2 B() {
        return new d4_2("app_open");
    }
}
