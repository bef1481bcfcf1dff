/*
 * Holds the wclient_cookie_domain setting, empty by default, and a flag for whether it is
 * non-empty. Both are read at class load and again after each settings reload.
 */
package valvadex.agent.conf;

import valvadex.agent.Configure;
import valvadex.lang.conf.ConfObserver;

public class ConfUser {
    public static String wclient_cookie_domain = "";
    public static boolean _has_wclient_cookie_domain;

    static {
        config();
        ConfObserver.add("ConfUser", ConfUser::config);
    }

    protected static void config() {
        wclient_cookie_domain = Configure.getInstance().getValue("wclient_cookie_domain", "");
        _has_wclient_cookie_domain = !wclient_cookie_domain.isEmpty();
    }

}
