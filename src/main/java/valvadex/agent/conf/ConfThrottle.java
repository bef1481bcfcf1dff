/*
 * Holds the throttle_rejected_html_content_type setting, text/html by default. It is read when the
 * class loads and again after each settings reload.
 */
package valvadex.agent.conf;

import valvadex.agent.Configure;
import valvadex.lang.conf.ConfObserver;

public class ConfThrottle {
    public static String throttle_rejected_html_content_type = "text/html";

    static {
        config();
        ConfObserver.add("ConfThrottle", ConfThrottle::config);
    }

    protected static void config() {
        throttle_rejected_html_content_type = Configure.getInstance().getValue("throttle_rejected_html_content_type", "text/html");
    }

}
