/*
 * Adapts a Jakarta HttpServletRequest to the agent's Request interface by forwarding each call to
 * the wrapped request.
 */
package valvadex.agent.jakarta;

import jakarta.servlet.http.HttpServletRequest;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import valvadex.agent.api.trace.Request;

public class RequestWrap implements Request {
    /**
     * The constructor does not check this for null, so a null request makes every forwarding
     * method throw NullPointerException.
     */
    HttpServletRequest req;

    public RequestWrap(HttpServletRequest req) {
        this.req = req;
    }

    public Enumeration getHeaderNames() {
        return req.getHeaderNames();
    }

    public Enumeration getParameterNames() {
        return req.getParameterNames();
    }

    public String getHeader(String key) {
        return req.getHeader(key);
    }

    public String getParameter(String key) {
        return req.getParameter(key);
    }

    public String getRequestURI() {
        return req.getRequestURI();
    }

    public StringBuffer getRequestURL() {
        return req.getRequestURL();
    }

    public String getMethod() {
        return req.getMethod();
    }

    public String getQueryString() {
        return req.getQueryString();
    }

    public String getContentType() {
        return req.getContentType();
    }

    public String getRemoteAddr() {
        return req.getRemoteAddr();
    }

    public void setCharacterEncoding(String enc) {
        // An UnsupportedEncodingException is swallowed here, so callers get no signal that the
        // encoding name was rejected.
        try {
            req.setCharacterEncoding(enc);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Deprecated
    public long getWClientId() {
        // This always returns 0 because this wrapper never reads a client id from the request.
        return 0;
    }

    public boolean isSupportAttr() {
        // Returning true tells callers that getAttribute and setAttribute work, and both pass
        // straight through to the request's attributes.
        return true;
    }

    public Object getAttribute(String key) {
        return req.getAttribute(key);
    }

    public void setAttribute(String key, Object value) {
        req.setAttribute(key, value);
    }

}
