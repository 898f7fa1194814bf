/*
 * Builds a list of HistoryData from SAX events, one record per Draw element. startElement opens a
 * record and reads its id attribute, characters buffers text only while a record is open, and
 * endElement copies the trimmed text into the field named by the closing tag. Matching is
 * case-sensitive on the local name, so Draw, drawNo and drawDate must appear exactly so.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class HistoryHandler extends DefaultHandler {

    public final StringBuilder text = new StringBuilder();
    public ArrayList<HistoryData> draws;
    public HistoryData current;

    @Override
    public void startDocument() {
        draws = new ArrayList<>();
        text.setLength(0);
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("Draw".equals(element)) {
            current = new HistoryData();
            // A missing or non-numeric id attribute makes Integer.valueOf throw and ends the
            // parse.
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
        // Example: <no1> 07 </no1> yields "07"; leading zeros stay because values are kept as
        // strings.
        String value = text.toString().trim();
        switch (element) {

            case "Draw":
                if (current != null) {
                    draws.add(current);
                    current = null;
                }
                break;

            case "drawNo":
                // Field tags are expected only inside Draw; outside one, current is null and this
                // line throws.
                current.drawNo = value;
                break;

            case "drawDate":
                current.drawDate = value;
                break;

            case "no1":
                current.no1 = value;
                break;

            case "no2":
                current.no2 = value;
                break;

            case "no3":
                current.no3 = value;
                break;

            case "no4":
                current.no4 = value;
                break;

            case "no5":
                current.no5 = value;
                break;

            case "no6":
                current.no6 = value;
                break;

            case "spec":
                current.spec = value;
                break;

        }
    }
}
