/*
 * Ends an HTTP transaction's trace once. A null or already ended context is ignored; otherwise it
 * is marked ended with its error and its elapsed milliseconds are logged.
 */
package valvadex.agent.api.trace;

import valvadex.agent.Logger;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;

public class TxTrace {

    public static void endHttpTxAnyway(TraceContext ctx, Throwable error) {
        if (!TraceContext.isActivated(ctx)) {
            return;
        }
        ctx.ended = true;
        ctx.error = error;
        // A context ended from another thread leaves that thread's own current context untouched.
        if (TraceContextManager.getLocalContext() == ctx) {
            TraceContextManager.attach(null);
        }
        Logger.println("TX", 0, "end " + (System.currentTimeMillis() - ctx.startTime) + " ms"
                + (ctx.asyncForwarded ? " async" : "") + (error == null ? "" : " " + error.getMessage()));
    }

}
