/*
 * Feeds small documents to ResponseParser2 with a Recorder as its callback and compares the logged
 * calls with the expected sequence, or checks what decodeText returns for raw bytes. Each end tag
 * arrives as its own call named with a leading slash.
 */
package de.talnolor.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class ResponseParser2Test {

    /**
     * Records each callback as "name attrs empty content"; asks for the raw inner markup of "raw".
     */
    private static class Recorder implements ActionCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public boolean onRequest(String tag, Hashtable<String, String> attributes, boolean empty, String content) {
            calls.add(tag + " " + attributes + " " + empty + " " + content);
            // Returning true for "raw" makes the parser pass that element's inner markup as the
            // content of its end call, as the second test checks.
            return "raw".equals(tag);
        }
    }

    @Test
    public void reportsTagsAttributesAndText() {
        Recorder r = new Recorder();
        new ResponseParser2(r).parse("<?xml version=\"1.0\"?><!-- c --><fav code='A&amp;B'><main>Tom &lt;3</main><empty x=\"1\"/></fav>");
        // The XML declaration and the comment produce no call; the entities are decoded, and the
        // Hashtable prints its attributes as {code=A&B}.
        assertEquals(Arrays.asList("start", "fav {code=A&B} false null", "main {} false Tom <3", "/main {} false null",
                "empty {x=1} true null", "/fav {} false null", "finish"), r.calls);
    }

    @Test
    public void handsOverTheInnerMarkupWhenAsked() {
        Recorder r = new Recorder();
        new ResponseParser2(r).parse("<a><raw><b>1</b></raw><c/></a>");
        // Index 3 follows start, a and raw; b is not reported on its own but arrives as raw text
        // in the /raw call, and parsing goes on normally with c.
        assertEquals("/raw {} false <b>1</b>", r.calls.get(3));
        assertEquals("c {} true null", r.calls.get(4));
    }

    @Test
    public void decodesInTheDeclaredEncoding() {
        byte[] latin = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><t>\u00e4</t>".getBytes(StandardCharsets.ISO_8859_1);
        // The bytes are decoded with the charset named in the declaration, so the result equals
        // the source string.
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><t>\u00e4</t>", ResponseParser2.decodeText(latin));
        byte[] bom = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf, 'x'};
        // decodeText drops the three leading bytes, leaving only "x".
        assertEquals("x", ResponseParser2.decodeText(bom));
    }

    @Test(expected = RuntimeException.class)
    public void unterminatedMarkupIsAnError() {
        new ResponseParser2(new Recorder()).parse("<a><b");
    }
}
