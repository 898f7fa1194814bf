/*
 * Turns SAX events for comb elements into a list of CombData records. A comb start tag opens a
 * record with its id attribute, text inside its child tags is buffered and trimmed, and the closed
 * record is appended to combs. Each document gets a new list, so read combs after parsing ends.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CombHandler extends DefaultHandler {

    public final StringBuilder text = new StringBuilder();

    public ArrayList<CombData> combs;

    public CombData current;

    @Override
    public void startDocument() {
        combs = new ArrayList<>();
        text.setLength(0);
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("comb".equals(element)) {
            current = new CombData();
            // Integer.valueOf throws NumberFormatException if the id attribute is absent or not
            // numeric, and that stops the parse.
            current.id = Integer.valueOf(attr.getValue("id"));
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] buffer, int start, int length) {
        // Text outside a comb is ignored.
        if (current != null) text.append(buffer, start, length);
    }

    @Override
    public void endElement(@NonNull String str, @NonNull String element, @NonNull String qName) {
        String value = text.toString().trim();
        switch (element) {

            case "comb":
                if (current != null) {
                    combs.add(current);
                    current = null;
                }
                break;

            case "freq":
                current.freq = value;
                break;

            case "pairs":
                current.pairs = value;
                break;

            case "curDraw":
                current.curDraw = value;
                break;

            case "id":
                // A child id element, if present, replaces the id taken from the attribute.
                current.id = Integer.valueOf(value);
                break;

        }
    }

}
