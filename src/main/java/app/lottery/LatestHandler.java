/*
 * Collects LatestData records from SAX events, one per draw element. A draw start tag opens a
 * record, characters buffers text while one is open, and each closing tag copies its trimmed text
 * into the field of the same name; drawno and date are the two tags mapped to differently spelled
 * fields. A draw end tag appends the record to draws, which startDocument replaces with a new list
 * at each parse.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class LatestHandler extends DefaultHandler {

    public final StringBuilder text = new StringBuilder();
    public ArrayList<LatestData> draws;
    public LatestData current;

    @Override
    public void startDocument() {
        // Unlike CombHandler, text is not cleared here; the first startElement clears it before
        // any text is kept.
        draws = new ArrayList<>();
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("draw".equals(element)) {
            // No attribute is read, so a draw element needs no id.
            current = new LatestData();
        }
        // Clearing at every start tag, parent or child, means each end tag sees only text after
        // the latest start; for a draw end the value is unused.
        text.setLength(0);
    }

    @Override
    public void characters(char[] buffer, int start, int length) {
        // Only text inside an open draw is kept; SAX may deliver one value in several chunks,
        // which append joins.
        if (current != null) text.append(buffer, start, length);
    }

    @Override
    public void endElement(@NonNull String str, @NonNull String element, @NonNull String qName) {
        // Example: <prize1> 1,000 </prize1> gives "1,000"; no number parsing happens, so any text
        // is accepted.
        String value = text.toString().trim();
        // Tags not matched by a case, including a differently cased one like Draw, are ignored
        // without error.
        switch (element) {
            case "draw":
                if (current != null) {
                    draws.add(current);
                    current = null;
                }
                break;

            case "updated":
                // Child tags are expected inside a draw; outside one, current is null and the
                // assignment throws NullPointerException.
                current.updated = value;
                break;

            case "drawno":
                current.drawNo = value;
                break;

            case "date":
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

            case "sno1":
                current.sno1 = value;
                break;

            case "sno2":
                current.sno2 = value;
                break;

            case "sno3":
                current.sno3 = value;
                break;

            case "sno4":
                current.sno4 = value;
                break;

            case "sno5":
                current.sno5 = value;
                break;

            case "sno6":
                current.sno6 = value;
                break;

            case "winner1":
                current.winner1 = value;
                break;

            case "winner2":
                current.winner2 = value;
                break;

            case "winner3":
                current.winner3 = value;
                break;

            case "winner4":
                current.winner4 = value;
                break;

            case "winner5":
                current.winner5 = value;
                break;

            case "winner6":
                current.winner6 = value;
                break;

            case "winner7":
                current.winner7 = value;
                break;

            case "winner8":
                current.winner8 = value;
                break;

            case "prize1":
                current.prize1 = value;
                break;

            case "prize2":
                current.prize2 = value;
                break;

            case "prize3":
                current.prize3 = value;
                break;

            case "prize4":
                current.prize4 = value;
                break;

            case "prize5":
                current.prize5 = value;
                break;

            case "prize6":
                current.prize6 = value;
                break;

            case "prize7":
                current.prize7 = value;
                break;

            case "prize8":
                current.prize8 = value;
                break;

        }
    }
}
