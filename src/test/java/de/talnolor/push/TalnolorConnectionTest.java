/*
 * Exercises TalnolorConnection against a local JDK HttpServer on a free port. It covers GET and
 * POST through requestBytes and post, an HTTP 500 turned into an ErrorInfo holding the code and
 * body, and loadData answering null for the same failure. It also checks that a cancelled
 * connection fails with code -1. setUp starts the server with /echo and /fail contexts before each
 * test, and tearDown stops it.
 */
package de.talnolor.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import de.talnolor.app.ErrorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class TalnolorConnectionTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The echo answers with the method, a colon, then the body. An empty GET therefore
            // reads GET:, and a POST of {} reads POST:{}.
            byte[] answer = (exchange.getRequestMethod() + ":" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/fail", exchange -> {
            byte[] answer = "{\"resultCode\":\"ERROR\"}".getBytes(StandardCharsets.UTF_8);
            // A 500 with a JSON body, so the test can check that the ErrorInfo keeps both the
            // status and the bytes.
            exchange.sendResponseHeaders(500, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // stop(0) closes without waiting for open exchanges; each test gets its own server from
        // setUp.
        server.stop(0);
    }

    @Test
    public void getAndPost() throws ErrorInfo {
        TalnolorConnection connection = new TalnolorConnection();
        assertEquals("GET:", new String(connection.requestBytes(base + "/echo", new Hashtable<>()), StandardCharsets.UTF_8));
        assertEquals("POST:{}", new String(connection.post(base + "/echo", new Hashtable<>(), "{}".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
    }

    @Test
    public void httpErrorKeepsStatusAndBody() {
        TalnolorConnection connection = new TalnolorConnection();
        try {
            connection.requestBytes(base + "/fail", new Hashtable<>());
            fail();
        } catch (ErrorInfo e) {
            // The HTTP status becomes the ErrorInfo code, and the raw response body is kept as
            // response data.
            assertEquals(500, e.getCode());
            assertArrayEquals("{\"resultCode\":\"ERROR\"}".getBytes(StandardCharsets.UTF_8), e.getResponseData());
        }
        // the forms without ErrorInfo answer null
        assertNull(connection.loadData(base + "/fail"));
    }

    @Test
    public void cancelledConnectionSendsNothing() {
        TalnolorConnection connection = new TalnolorConnection();
        // The connection is cancelled before any request. The echo path would otherwise answer, so
        // a failure with -1 comes from the connection itself.
        connection.cancel();
        try {
            connection.requestBytes(base + "/echo", new Hashtable<>());
            fail();
        } catch (ErrorInfo e) {
            assertEquals(-1, e.getCode());
        }
    }
}
