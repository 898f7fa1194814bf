/*
 * Turns SAX events into a list of ShopData, one per shop element. The shop start tag creates a
 * record and parses its id attribute; text inside child tags is buffered, trimmed and stored when
 * each tag closes, and the record joins shops when shop closes. Tag names here are lower case,
 * drawno and drawdate, unlike HistoryHandler's drawNo and drawDate.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ShopHandler extends DefaultHandler {
    public final StringBuilder text = new StringBuilder();

    public ArrayList<ShopData> shops;

    public ShopData current;

    @Override
    public void startDocument() {
        shops = new ArrayList<>();
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("shop".equals(element)) {
            current = new ShopData();
            // Throws NumberFormatException if id is absent or not an integer, ending the parse.
            current.id = Integer.valueOf(attr.getValue("id"));
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] buffer, int start, int length) {
        if (current != null) text.append(buffer, start, length);
    }

    @Override
    public void endElement(@NonNull String str, @NonNull String element, @NonNull String qName) {
        String value = text.toString().trim();
        switch (element) {

            case "shop":
                if (current != null) {
                    shops.add(current);
                    current = null;
                }
                break;

            case "drawno":
                // Child tags must lie inside a shop; otherwise current is null here.
                current.drawNo = value;
                break;

            case "drawdate":
                current.drawDate = value;
                break;

            case "shopname":
                current.shopName = value;
                break;

            case "shopprovince":
                current.shopProvince = value;
                break;

            case "shopcity":
                current.shopCity = value;
                break;

            case "shopadd":
                current.shopAdd = value;
                break;

        }
    }

}
