/*
 * Scans XML with a small string walker rather than a full XML parser. parse moves from one '<' to
 * the next and skips comments, declarations and processing instructions. It splits each tag into a
 * name and attributes with a regular expression and reports it to the ActionCallback between
 * onStart and onFinish. decodeText turns raw bytes into that text first. The callback's return
 * value steers the scan: true for a non-empty start tag makes the parser jump to the end tag and
 * hand the raw inner markup over. Markup left open throws a RuntimeException after onStart and
 * before onFinish.
 */
package de.talnolor.main;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an XML answer and reports each tag to the callback as onRequest(name, attributes, empty,
 * content): start tags with their attributes, whether they close themselves and the text right
 * after them (null when there is none); end tags as "/name". When the callback returns true for a
 * start tag, its inner markup is not parsed but handed over whole as the content of its end tag.
 */
public class ResponseParser2 {

    /**
     * Values may be in double or single quotes; group 3 holds a double-quoted value and group 4 a
     * single-quoted one, so one of them is null in each match.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    /**
     * Anchored to the start of the text; decodeText feeds it at most the first 100 bytes after the
     * mark.
     */
    private static final Pattern ENCODING = Pattern.compile("^\\s*<\\?xml[^>]*encoding\\s*=\\s*[\"']([\\w.-]+)[\"']");

    private final ActionCallback callback;

    public ResponseParser2(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * The text of the bytes in the encoding their XML declaration names (UTF-8 without one); a
     * leading byte order mark is dropped.
     */
    public static String decodeText(byte[] data) {
        int start = data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf ? 3 : 0;
        Charset charset = StandardCharsets.UTF_8;
        // ISO-8859-1 maps every byte to one char, so the declaration can be searched before the
        // real charset is known; a name that is not supported keeps UTF-8.
        Matcher m = ENCODING.matcher(new String(data, start, Math.min(data.length - start, 100), StandardCharsets.ISO_8859_1));
        if (m.find() && Charset.isSupported(m.group(1))) {
            charset = Charset.forName(m.group(1));
        }
        return new String(data, start, data.length - start, charset);
    }

    public void parse(byte[] data) {
        parse(decodeText(data));
    }

    public void parse(String text) {
        callback.onStart();
        int pos = 0;
        while (true) {
            int open = text.indexOf('<', pos);
            if (open < 0) {
                break;
            }
            if (text.startsWith("<!--", open)) {
                // Comments are checked before the general '<!' case, so a '>' inside a comment
                // does not end it early.
                pos = end(text, text.indexOf("-->", open), open) + 3;
                continue;
            }
            if (text.startsWith("<?", open) || text.startsWith("<!", open)) {
                pos = end(text, text.indexOf('>', open), open) + 1;
                continue;
            }
            int close = end(text, text.indexOf('>', open), open);
            String tag = text.substring(open + 1, close).trim();
            pos = close + 1;
            if (tag.startsWith("/")) {
                // End tags keep their slash in the name, e.g. '</Err>' is reported as '/Err' with
                // no attributes and no content.
                callback.onRequest(tag, new Hashtable<String, String>(), false, null);
                continue;
            }
            // For '<Location name="a"/>' the trailing slash marks the tag empty and is cut,
            // leaving 'Location name="a"'.
            boolean empty = tag.endsWith("/");
            if (empty) {
                tag = tag.substring(0, tag.length() - 1).trim();
            }
            int nameEnd = 0;
            while (nameEnd < tag.length() && !Character.isWhitespace(tag.charAt(nameEnd))) {
                nameEnd++;
            }
            String name = tag.substring(0, nameEnd);
            Hashtable<String, String> attributes = new Hashtable<>();
            Matcher m = ATTRIBUTE.matcher(tag.substring(nameEnd));
            while (m.find()) {
                attributes.put(m.group(1), unescape(m.group(3) != null ? m.group(3) : m.group(4)));
            }
            String content = null;
            if (!empty) {
                int next = text.indexOf('<', pos);
                // Content is only the trimmed text up to the next '<', e.g. 'no stop' for '<Err>no
                // stop</Err>'; text that follows a child's end tag is never reported.
                String between = text.substring(pos, next < 0 ? text.length() : next);
                if (between.trim().length() > 0) {
                    content = unescape(between.trim());
                }
            }
            // The raw path needs a non-empty start tag. The end tag is searched literally as
            // '</name>', and the inner text is passed without unescaping; the scan then resumes
            // after that end tag.
            if (callback.onRequest(name, attributes, empty, content) && !empty) {
                String endTag = "</" + name + ">";
                int inner = end(text, text.indexOf(endTag, pos), pos);
                callback.onRequest("/" + name, new Hashtable<String, String>(), false, text.substring(pos, inner));
                pos = inner + endTag.length();
            }
        }
        callback.onFinish();
    }

    /**
     * Turns a -1 from indexOf into a parse error that names the position where the markup began.
     */
    private static int end(String text, int index, int from) {
        if (index < 0) {
            throw new RuntimeException("Parse error: unterminated markup at " + from);
        }
        return index;
    }

    private static String unescape(String value) {
        if (value.indexOf('&') < 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            int amp = value.indexOf('&', i);
            int semi = amp < 0 ? -1 : value.indexOf(';', amp);
            // An '&' with no later ';' is copied literally together with the rest of the value.
            if (amp < 0 || semi < 0) {
                sb.append(value, i, value.length());
                break;
            }
            sb.append(value, i, amp);
            String entity = value.substring(amp + 1, semi);
            switch (entity) {
                case "lt": sb.append('<'); break;
                case "gt": sb.append('>'); break;
                case "amp": sb.append('&'); break;
                case "quot": sb.append('"'); break;
                case "apos": sb.append('\''); break;
                default:
                    if (entity.startsWith("#x")) {
                        // '&#x41;' and '&#65;' both give 'A'; a body that is not a number makes
                        // parseInt throw NumberFormatException.
                        sb.appendCodePoint(Integer.parseInt(entity.substring(2), 16));
                    } else if (entity.startsWith("#")) {
                        sb.appendCodePoint(Integer.parseInt(entity.substring(1)));
                    } else {
                        // Unknown names are written back unchanged, e.g. '&nbsp;' stays '&nbsp;'.
                        sb.append('&').append(entity).append(';');
                    }
            }
            i = semi + 1;
        }
        return sb.toString();
    }
}
