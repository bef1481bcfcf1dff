/*
 * Per-transaction trace state: start time, ended and async-forwarded flags, and the ending error.
 * isActivated treats null and ended contexts alike.
 */
package valvadex.agent.trace;

public class TraceContext {
    public final long startTime = System.currentTimeMillis();
    public boolean ended;
    public boolean asyncForwarded;
    public Throwable error;

    public static boolean isActivated(TraceContext ctx) {
        return ctx != null && !ctx.ended;
    }

    public void asyncForward() {
        asyncForwarded = true;
    }

}
