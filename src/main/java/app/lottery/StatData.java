/*
 * Holds one Number record parsed by StatHandler: an id, the ballNo from the no tag, and the open,
 * unopen, hot and cool open and unopen values as trimmed strings, each null until its tag is read.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StatData {
    @Nullable
    public Integer id;

    @Nullable
    public String ballNo;

    @Nullable
    public String open;

    @Nullable
    public String unopen;

    @Nullable
    public String hotOpen;

    @Nullable
    public String hotUnopen;

    @Nullable
    public String coolOpen;

    @Nullable
    public String coolUnopen;

    @Override
    @NonNull
    public String toString() {
        return "StatData{id=" + id +
                ", ballno='" + ballNo + '\'' +
                ", open='" + open + '\'' +
                ", unopen='" + unopen + '\'' +
                ", hotopen='" + hotOpen + '\'' +
                ", hotunopen='" + hotUnopen + '\'' +
                '}';
    }
}
