/*
 * Holds one parsed comb record: an id plus freq, pairs and curDraw text, each null until
 * CombHandler fills it in.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CombData {

    @Nullable
    public Integer id;

    @Nullable
    public String freq;

    @Nullable
    public String pairs;

    @Nullable
    public String curDraw;

    @Override
    @NonNull
    public String toString() {
        return "CombData{totalRec='null', freq='" + freq + "', pairs='" + pairs + "', curDraw='" + curDraw + "', id=" + id + "}";
    }
}
