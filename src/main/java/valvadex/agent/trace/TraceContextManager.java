/*
 * Keeps each thread's current trace context; attach(null) clears it, so getLocalContext then
 * returns null.
 */
package valvadex.agent.trace;

public class TraceContextManager {
    private static final ThreadLocal<TraceContext> local = new ThreadLocal<TraceContext>();

    public static TraceContext getLocalContext() {
        return local.get();
    }

    public static void attach(TraceContext ctx) {
        local.set(ctx);
    }

}
