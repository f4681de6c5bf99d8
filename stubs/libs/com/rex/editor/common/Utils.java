// Stand-in for the rex RichEditor library (not served by Maven Central): helpers that read a note's HTML (plain text, src/href links).
package com.rex.editor.common;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    // The value of every src= or href= attribute inside a tag; quotes may come escaped (\").
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern SRC_OR_HREF = Pattern.compile("(?i)\\b(?:src|href)\\s*=\\s*\\\\?[\"']([^\"'\\\\]*)");

    /** The text a reader sees, without tags and pictures; "" for no HTML. */
    public static String getHtmlText(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }

    /** The src and href values of the HTML in document order; empty for no HTML. */
    public static List<String> getHtmlSrcOrHrefList(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            Matcher attribute = SRC_OR_HREF.matcher(tag.group());
            while (attribute.find()) {
                list.add(attribute.group(1));
            }
        }
        return list;
    }
}
