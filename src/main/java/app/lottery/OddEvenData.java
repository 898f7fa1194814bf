/*
 * Holds one oddeven record as parsed by OddEvenHandler: an id from the element's attribute and the
 * comb, stat_prop, stat_draws, actual_draws and lastoccur texts, each null until its tag is read.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OddEvenData {
    /*
     Used for odd/even sequence data
    */

    @Nullable
    public Integer id;

    @Nullable
    public String comb;

    @Nullable
    public String statProp;

    @Nullable
    public String statDraws;

    @Nullable
    public String actualDraws;

    @Nullable
    public String lastOccur;

    @Override
    @NonNull
    public String toString() {
        // Labels echo the XML tag names rather than the field names.
        return "OddEvenData{id=" + id +
                ", comb='" + comb + '\'' +
                ", stat_prop='" + statProp + '\'' +
                ", stat_draws='" + statDraws + '\'' +
                ", actual_draws='" + actualDraws + '\'' +
                ", lastoccur='" + lastOccur + '\'' +
                '}';
    }
}
