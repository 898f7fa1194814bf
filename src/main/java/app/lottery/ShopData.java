/*
 * Holds one shop record parsed by ShopHandler: an id from the shop element's attribute, the draw
 * number and date, and the shop's name, province, city and shopAdd text, each null until its tag
 * is read.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShopData {
    @Nullable
    public Integer id;

    @Nullable
    public String drawNo;

    @Nullable
    public String drawDate;

    @Nullable
    public String shopName;

    @Nullable
    public String shopProvince;

    @Nullable
    public String shopCity;

    @Nullable
    public String shopAdd;

    @Override
    @NonNull
    public String toString() {
        return "ShopData{id=" + id +
                ", drawno='" + drawNo + '\'' +
                ", drawdate='" + drawDate + '\'' +
                ", shopname='" + shopName + '\'' +
                ", shopprovince='" + shopProvince + '\'' +
                ", shopcity='" + shopCity + '\'' +
                ", shopadd='" + shopAdd + '\'' +
                '}';
    }
}
