// Stand-in for XmlToJson (not served by Maven Central): converts XML to JSON with org.xmlpull and org.json (element -> key, attributes and child elements -> members, text -> string or "content", repeated elements -> array).
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

public class XmlToJson {
    private final JSONObject mJson;

    private XmlToJson(JSONObject json) {
        mJson = json;
    }

    /**
     * The library's XmlToJson also offers toJson and toFormattedString; here only toString gives
     * the result.
     */
    @Override
    public String toString() {
        return mJson.toString();
    }

    public static class Builder {
        private final String mXml;

        /**
         * The library's Builder also takes options such as forceList and setContentName; this one
         * has none, so the key for mixed text always stays "content".
         */
        public Builder(String xml) {
            mXml = xml;
        }

        /** Throws IllegalArgumentException when the text is not well-formed XML. */
        public XmlToJson build() {
            JSONObject root = new JSONObject();
            Deque<JSONObject> objects = new ArrayDeque<>();
            Deque<StringBuilder> texts = new ArrayDeque<>();
            objects.push(root);
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(mXml));
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        JSONObject element = new JSONObject();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        objects.push(element);
                        texts.push(new StringBuilder());
                    } else if (event == XmlPullParser.TEXT) {
                        if (!texts.isEmpty()) {
                            texts.peek().append(parser.getText());
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        JSONObject element = objects.pop();
                        String text = texts.pop().toString().trim();
                        Object value = element;
                        if (element.length() == 0) {
                            value = text;
                        } else if (!text.isEmpty()) {
                            element.put("content", text);
                        }
                        add(objects.peek(), parser.getName(), value);
                    }
                }
            } catch (XmlPullParserException | IOException | JSONException e) {
                throw new IllegalArgumentException("not well-formed XML", e);
            }
            return new XmlToJson(root);
        }

        // A second element of the same name turns the member into an array, in document order.
        private static void add(JSONObject parent, String name, Object value) throws JSONException {
            Object existing = parent.opt(name);
            if (existing == null) {
                parent.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                parent.put(name, new JSONArray().put(existing).put(value));
            }
        }
    }
}
