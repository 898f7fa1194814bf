/*
 * Holds one past draw parsed by HistoryHandler: an id from the Draw element's attribute, the draw
 * number and date, six number slots no1 to no6, and spec, all kept as the trimmed text from the
 * XML.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HistoryData {
    @Nullable
    public Integer id;

    @Nullable
    public String drawNo;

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

    @Override
    @NonNull
    public String toString() {
        // Prints every field, with the labels drawno and drawdate in lower case unlike the field
        // names.
        return "HistoryData{id=" + id +
                ", drawno='" + drawNo + '\'' +
                ", drawdate='" + drawDate + '\'' +
                ", no1='" + no1 + '\'' +
                ", no2='" + no2 + '\'' +
                ", no3='" + no3 + '\'' +
                ", no4='" + no4 + '\'' +
                ", no5='" + no5 + '\'' +
                ", no6='" + no6 + '\'' +
                ", spec='" + spec + '\'' +
                '}';
    }
}
