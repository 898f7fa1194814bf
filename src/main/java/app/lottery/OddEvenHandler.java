/*
 * Builds a list of OddEvenData from SAX events, one record per oddeven element, reading its id
 * attribute on open. Child tag text is buffered while a record is open, trimmed, and stored in the
 * field of the matching tag when that tag closes; the finished record is added to oddEvens when
 * oddeven closes.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class OddEvenHandler extends DefaultHandler {

    public final StringBuilder text = new StringBuilder();

    public ArrayList<OddEvenData> oddEvens;

    public OddEvenData current;

    @Override
    public void startDocument() {
        oddEvens = new ArrayList<>();
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("oddeven".equals(element)) {
            current = new OddEvenData();
            // A missing or non-numeric id attribute makes Integer.valueOf throw
            // NumberFormatException.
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

            case "oddeven":
                if (current != null) {
                    oddEvens.add(current);
                    current = null;
                }
                break;

            // This comb tag is a child field, unrelated to the comb record tag that CombHandler
            // reads.
            case "comb":
                current.comb = value;
                break;

            case "stat_prop":
                current.statProp = value;
                break;

            case "stat_draws":
                current.statDraws = value;
                break;

            case "actual_draws":
                current.actualDraws = value;
                break;

            case "lastoccur":
                current.lastOccur = value;
                break;

        }
    }

}
