/*
 * Adapts a Jakarta HttpServletResponse to the agent's Response interface. It adds helpers that
 * write a message, an HTML page or a redirect, and one that sets a client-id cookie. Each send
 * method logs a failure under a fixed code and still returns true.
 */
package valvadex.agent.jakarta;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletResponse;

import valvadex.agent.Logger;
import valvadex.agent.api.trace.Response;
import valvadex.agent.conf.ConfThrottle;
import valvadex.agent.conf.ConfUser;
import valvadex.util.Hexa32;

public class ResponseWrap implements Response {
    HttpServletResponse res;

    public ResponseWrap(HttpServletResponse res) {
        this.res = res;
    }

    public int getStatus() {
        return res.getStatus();
    }

    public boolean sendMessage(String text) {
        try {
            res.getWriter().println(text);
        } catch (Throwable t) {
            Logger.println("A500", 10, t.getMessage());
        }
        return true;
    }

    public boolean sendHtml(String html) {
        try {
            // Both header calls come before getWriter, because the servlet API ignores charset
            // changes once the writer is obtained. Because setCharacterEncoding runs second, it
            // overrides any charset in the configured content type.
            res.setContentType(ConfThrottle.throttle_rejected_html_content_type);
            res.setCharacterEncoding("UTF8");
            res.getWriter().println(html);
        } catch (Throwable t) {
            Logger.println("A500", 10, t.getMessage());
        }
        return true;
    }



    public boolean sendRedirect(String url) {
        try {
            res.sendRedirect(url);
        } catch (Throwable t) {
            Logger.println("A501", 10, t.getMessage());
        }
        return true;
    }

    public boolean setNewClientCookie(long wclientid) {
        // The cookie value is the id as text from Hexa32.toString32. A max age of
        // Integer.MAX_VALUE seconds keeps the cookie for about 68 years. The path "/" sends it
        // with every path on the host.
        Cookie cookie = new Cookie("VALVADEX", Hexa32.toString32(wclientid));
        cookie.setMaxAge(Integer.MAX_VALUE);
        cookie.setPath("/");
        // Without a configured domain, no Domain attribute is sent and the browser limits the
        // cookie to the host that set it.
        if (ConfUser._has_wclient_cookie_domain) {
            cookie.setDomain(ConfUser.wclient_cookie_domain);
        }
        res.addCookie(cookie);
        return true;
    }
    
    @Override
    public String getHeader(String key) {
        return res.getHeader(key);
    }
}
