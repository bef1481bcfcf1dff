/*
 * Reads status and headers, and sends text, HTML, a redirect or a client cookie, each returning a
 * boolean.
 */
package valvadex.agent.api.trace;

public interface Response {

    int getStatus();

    boolean sendMessage(String text);

    boolean sendHtml(String html);

    boolean sendRedirect(String url);

    boolean setNewClientCookie(long wclientid);

    String getHeader(String key);

}
