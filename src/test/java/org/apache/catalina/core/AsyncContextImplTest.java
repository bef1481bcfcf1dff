/*
 * Checks the trace handling expected of AsyncContextImpl. When built while a live context is
 * current, it keeps that context and flags it async-forwarded, and complete, timeout or an
 * internal dispatch then ends it just once.
 */
package org.apache.catalina.core;

import static org.junit.Assert.*;

import org.junit.Test;

import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;

public class AsyncContextImplTest {
    TraceContext ctx = new TraceContext();

    AsyncContextImpl woven() {
        // Attached before construction, since the constructor is expected to pick up the thread's
        // current context.
        TraceContextManager.attach(ctx);
        return new AsyncContextImpl(null) {
        };
    }

    @Test
    public void completeEndsTheForwardedTraceOnce() {
        AsyncContextImpl async = woven();
        async.complete();
        assertTrue(ctx.asyncForwarded && ctx.ended);
        assertNull(TraceContextManager.getLocalContext());
        assertFalse(async.timeout());
        assertNull(ctx.error);
    }

    @Test
    public void timeoutEndsWithTheWarning() {
        woven().timeout();
        assertEquals("time out", ctx.error.getMessage());
    }

    @Test
    public void dispatchEndsTheTrace() throws Exception {
        woven().doInternalDispatch();
        assertTrue(ctx.ended);
    }

    @Test
    public void anEndedTraceIsNotKept() {
        // A context that has already ended must be neither kept nor flagged.
        ctx.ended = true;
        assertNull(woven().ctx);
        assertFalse(ctx.asyncForwarded);
    }
}
