/*
 * Starts Example on port 18080 in a background thread and retries until a response carries a
 * cookie. It then checks the cookie's form, the echoed body, and that a client already sending
 * VALVADEX gets no new cookie. A second test captures standard output around a ResponseWrap over
 * an unconnected Response.
 */
package valvadex;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.catalina.connector.Response;
import org.junit.Test;

import valvadex.agent.jakarta.ResponseWrap;

public class ExampleTest {

    static HttpURLConnection get(String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/any?x=1").openConnection();
        c.setRequestProperty("Cookie", cookie);
        return c;
    }

    @Test
    public void answersAndGivesANewClientOneCookie() throws Exception {
        // This must be set before main runs, because main reads the port through
        // Integer.getInteger.
        System.setProperty("port", "18080");
        new Thread(() -> {
            try {
                Example.main(null);
            } catch (Exception e) {
            }
        }).start();
        HttpURLConnection first = get(null);
        // Up to 100 tries 100 ms apart, about ten seconds, while the server starts; each try opens
        // a new connection.
        for (int i = 0; i < 100 && first.getHeaderField("Set-Cookie") == null; i++) {
            Thread.sleep(100);
            first = get(null);
        }
        assertTrue(first.getHeaderField("Set-Cookie").matches("VALVADEX=\\w+; Max-Age=2147483647; Expires=.*; Path=/"));
        // getRequestURL leaves out the query string, so ?x=1 does not appear in the echoed body.
        assertEquals("GET http://localhost:18080/any\n", new String(first.getInputStream().readAllBytes()));
        assertNull(get("VALVADEX=1").getHeaderField("Set-Cookie"));
    }

    @Test
    public void aWriteFailureIsLoggedAtMostOnceAndStillTrue() {
        ResponseWrap broken = new ResponseWrap(new Response());
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(log));
        assertTrue(broken.sendMessage("a") && broken.sendHtml("b"));
        System.setOut(stdout);
        assertTrue(log.toString().matches("\\[A500] .*\n"));
    }
}
