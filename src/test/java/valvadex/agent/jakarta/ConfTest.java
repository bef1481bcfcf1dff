/*
 * Checks that edits to the file named by the valvadex.config property reach the settings, and that
 * a throwing ConfObserver task stops no other. edit rewrites the file and polls its condition for
 * about ten seconds, which covers the two-second reload check.
 */
package valvadex.agent.jakarta;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import valvadex.agent.conf.ConfUser;
import valvadex.lang.conf.ConfObserver;

public class ConfTest {

    static void edit(String text, BooleanSupplier reloaded) throws Exception {
        Files.writeString(Paths.get(System.getProperty("valvadex.config")), text);
        for (int i = 0; i < 100 && !reloaded.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(reloaded.getAsBoolean());
    }

    @Test
    public void settingsFollowTheFile() throws Exception {
        edit("springboot_tomcat10_enabled=false\nwclient_cookie_domain=a.b",
                () -> !WeaveConf.springboot_tomcat10_enabled && ConfUser._has_wclient_cookie_domain);
        edit("", () -> WeaveConf.springboot_tomcat10_enabled && !ConfUser._has_wclient_cookie_domain);
    }

    @Test
    public void aFailingObserverStopsNoOther() {
        int[] runs = new int[1];
        ConfObserver.add("a", () -> runs[0] /= 0);
        ConfObserver.add("b", () -> runs[0] += 5);
        // Reusing the name b replaces the += 5 task, so whatever order the tasks run in, only the
        // increment survives the dividing task's exception and runs ends at 1.
        ConfObserver.add("b", () -> runs[0]++);
        ConfObserver.run();
        assertEquals(1, runs[0]);
    }
}
