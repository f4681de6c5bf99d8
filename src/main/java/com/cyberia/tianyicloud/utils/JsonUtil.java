package com.cyberia.tianyicloud.utils;

/**
 * Text helpers for the HTTP log: readable JSON.
 */
public class JsonUtil {

    /**
     * Indents JSON text by structure, one member per line; text inside strings is kept as it is.
     */
    public static String formatJson(String json) {
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // Only an unescaped quote toggles the string state, so \" inside a string does not end
            // it.
            if (c == '"' && !escaped) {
                inString = !inString;
            }
            // An escape lasts one character: in \\ the second backslash escapes nothing, so a
            // quote right after it closes the string.
            escaped = inString && c == '\\' && !escaped;
            if (inString) {
                sb.append(c);
                continue;
            }
            // Brackets and commas outside strings start new lines, and other characters, including
            // spaces, are copied. For example, {"a":1} becomes three lines: {, then four spaces
            // and "a":1, then }.
            switch (c) {
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    appendIndent(sb, indent);
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        // Negative depth from unbalanced input writes no spaces.
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }

    /**
     * Turns \\uXXXX escapes back into the characters, e.g. "\\u4e2d" gives "中".
     */
    public static String decodeUnicode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // The i + 5 bound makes sure all four hex digits exist; a shorter tail is copied as it
            // is.
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
