/*
 * Carries a suspended ProxyService.requestNativeStop call. result receives the value the coroutine
 * resumes with, and invokeSuspend re-enters requestNativeStop with a null first argument and this
 * object.
 */
package app.ui;

import com.amurcanov.tgwsproxy.ProxyService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes ProxyService.requestNativeStop; the sign bit of state marks a resumed call.
public final class StopContinuation extends ContinuationImpl {
    /**
     * A String kept on this object, so it survives the suspension.
     */
    public String savedText;
    public final ProxyService service;
    public Object result;
    public int state;

    public StopContinuation(ProxyService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return service.requestNativeStop(null, this);
    }
}
