/*
 * Carries a trace context through an asynchronous request so that the HTTP transaction is ended
 * once, by whichever of dispatch, complete or timeout reaches it first. The constructor keeps the
 * thread's context only when it is activated. Each of the three later methods ends the context
 * under the object's lock and then clears the field, so any later call finds null and skips. Only
 * timeout records a warning with the end.
 */
package org.apache.catalina.core;

import jakarta.servlet.ServletException;

import java.io.IOException;

import org.apache.catalina.connector.Request;

import valvadex.agent.api.trace.TxTrace;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.Weaving;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;
import valvadex.notice.WARNING;

@Weaving
public abstract class AsyncContextImpl {

    TraceContext ctx;

    public AsyncContextImpl(Request request) {
        TraceContext ctx = TraceContextManager.getLocalContext();
        if (TraceContext.isActivated(ctx)) {
            this.ctx = ctx;
            ctx.asyncForward();
        }
    }

    protected void doInternalDispatch() throws ServletException, IOException {

        try {
            // ctx is null when the constructor saw no activated context. Attaching happens before
            // OriginMethod.callServletException runs, and the finally block ends the transaction
            // even if that call throws.
            TraceContextManager.attach(ctx);
            OriginMethod.callServletException();
        } finally {
            synchronized (this) {
                if (ctx != null) {
                    TxTrace.endHttpTxAnyway(ctx, null);
                    ctx = null;
                }
            }
        }
    }

    public void complete() {
        try {
            synchronized (this) {
                if (ctx != null) {
                    TxTrace.endHttpTxAnyway(ctx, null);
                    ctx = null;
                }
            }
        } catch (Throwable t) {
        }
        // This runs even when ending the transaction failed, because any Throwable from that step
        // is swallowed above.
        OriginMethod.call();
    }

    public boolean timeout() {
        try {
            synchronized (this) {
                if (ctx != null) {
                    TxTrace.endHttpTxAnyway(ctx, new WARNING("time out"));
                    ctx = null;
                }
            }
        } catch (Throwable t) {
        }
        return (boolean) OriginMethod.call();
    }

}
