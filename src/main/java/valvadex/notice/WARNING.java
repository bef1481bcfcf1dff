/*
 * A Throwable subclass that carries only a message.
 */
package valvadex.notice;

public class WARNING extends Throwable {

    public WARNING(String message) {
        super(message);
    }

}
