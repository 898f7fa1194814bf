/*
 * SAX callbacks build StatData records: the Number start tag creates one with its id attribute,
 * characters buffers text only while a record is open, and each child end tag stores the trimmed
 * text in its field. Text is reset at every start tag, so each value holds just the text of the
 * innermost element.
 */
package app.lottery;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one StatData per Number element into data; each parse starts a new list.
 */
public final class StatHandler extends DefaultHandler {

    public final StringBuilder text = new StringBuilder();

    public ArrayList<StatData> data;

    public StatData current;

    @Override
    public void startDocument() {
        data = new ArrayList<>();
    }

    @Override
    public void startElement(@NonNull String str, @NonNull String element, @NonNull String qName, @NonNull Attributes attr) {
        if ("Number".equals(element)) {
            current = new StatData();
            // Integer.valueOf throws NumberFormatException for a missing or non-numeric id
            // attribute.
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
            case "Number":
                if (current != null) {
                    data.add(current);
                    current = null;
                }
                break;

            case "id":
                // A child id tag overwrites the attribute value; for example id="3" with <id> 5
                // </id> ends as 5. A non-numeric child id also throws.
                current.id = Integer.valueOf(value);
                break;

            case "no":
                // The tag is no, not ballNo.
                current.ballNo = value;
                break;

            case "open":
                current.open = value;
                break;

            case "unopen":
                current.unopen = value;
                break;

            case "hotopen":
                current.hotOpen = value;
                break;

            case "hotunopen":
                current.hotUnopen = value;
                break;

            case "coolopen":
                current.coolOpen = value;
                break;

            case "coolunopen":
                current.coolUnopen = value;
                break;

        }
    }

}
