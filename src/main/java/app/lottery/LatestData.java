/*
 * Holds one latest-draw record filled by LatestHandler from a draw element: an updated value, draw
 * number and date, six no values with spec, six sno values, and eight winner and eight prize
 * values, all as trimmed strings. Unlike the other record types it has no id, because the handler
 * reads no attribute from the draw element.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LatestData {
    /**
     * Each field stays null when its tag is absent from the draw, so callers must null-check
     * before use.
     */
    @Nullable
    public String updated;

    @Nullable
    public String drawNo;

    /**
     * Filled from the date tag, not drawdate as in the shop data.
     */
    @Nullable
    public String drawDate;

    @Nullable
    public String no1;

    @Nullable
    public String no2;

    @Nullable
    public String no3;

    @Nullable
    public String no4;

    @Nullable
    public String no5;

    @Nullable
    public String no6;

    @Nullable
    public String spec;

    /**
     * sno1 to sno6 come from tags of the same names and are kept apart from no1 to no6.
     */
    @Nullable
    public String sno1;

    @Nullable
    public String sno2;

    @Nullable
    public String sno3;

    @Nullable
    public String sno4;

    @Nullable
    public String sno5;

    @Nullable
    public String sno6;

    /**
     * winner1 to winner8 and prize1 to prize8 match by index in name only; the code keeps them as
     * independent strings and checks no counts or amounts.
     */
    @Nullable
    public String winner1;

    @Nullable
    public String winner2;

    @Nullable
    public String winner3;

    @Nullable
    public String winner4;

    @Nullable
    public String winner5;

    @Nullable
    public String winner6;

    @Nullable
    public String winner7;

    @Nullable
    public String winner8;

    @Nullable
    public String prize1;

    @Nullable
    public String prize2;

    @Nullable
    public String prize3;

    @Nullable
    public String prize4;

    @Nullable
    public String prize5;

    @Nullable
    public String prize6;

    @Nullable
    public String prize7;

    @Nullable
    public String prize8;

    @Override
    @NonNull
    public String toString() {
        // The drawdate label differs from the date tag that fills the field.
        return "LatestData{" +
                "drawno='" + drawNo + '\'' +
                ", drawdate='" + drawDate + '\'' +
                ", no1='" + no1 + '\'' +
                ", no2='" + no2 + '\'' +
                ", no3='" + no3 + '\'' +
                ", no4='" + no4 + '\'' +
                ", no5='" + no5 + '\'' +
                ", no6='" + no6 + '\'' +
                ", spec='" + spec + '\'' +
                ", sno1='" + sno1 + '\'' +
                ", sno2='" + sno2 + '\'' +
                ", sno3='" + sno3 + '\'' +
                ", sno4='" + sno4 + '\'' +
                ", sno5='" + sno5 + '\'' +
                ", sno6='" + sno6 + '\'' +
                ", winner1='" + winner1 + '\'' +
                ", winner2='" + winner2 + '\'' +
                ", winner3='" + winner3 + '\'' +
                ", winner4='" + winner4 + '\'' +
                ", winner5='" + winner5 + '\'' +
                ", winner6='" + winner6 + '\'' +
                ", winner7='" + winner7 + '\'' +
                ", winner8='" + winner8 + '\'' +
                ", prize1='" + prize1 + '\'' +
                ", prize2='" + prize2 + '\'' +
                ", prize3='" + prize3 + '\'' +
                ", prize4='" + prize4 + '\'' +
                ", prize5='" + prize5 + '\'' +
                ", prize6='" + prize6 + '\'' +
                ", prize7='" + prize7 + '\'' +
                ", prize8='" + prize8 + '\'' +
                '}';
    }
}
