/*
 * Holds the springboot_tomcat10_enabled switch. It is read from Configure with a default of true
 * when the class loads, and a ConfObserver callback reruns config().
 */
package valvadex.agent.jakarta;

import valvadex.agent.Configure;
import valvadex.lang.conf.ConfObserver;

public class WeaveConf {
    public static final String wtp_tx_exchange = "wtp-tx-exchange";

    public static boolean springboot_tomcat10_enabled = true;

    static {
        // Failures are swallowed so that class loading succeeds, and the flag keeps its last
        // value, true by default.
        try {
            config();
            ConfObserver.add("tomcat10 " + System.currentTimeMillis(), new Runnable() {
                @Override
                public void run() {
                    config();
                }

            });
        } catch (Throwable t) {
        }
    }

    protected static void config() {
        Configure conf = Configure.getInstance();
        springboot_tomcat10_enabled = conf.getBoolean("springboot_tomcat10_enabled", true);
    }

}
