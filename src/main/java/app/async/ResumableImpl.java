/*
 * Wraps a CancellableContinuation so that a scheduled task can resume it later.
 */
package app.async;

import kotlinx.coroutines.CancellableContinuation;

/** A suspended coroutine, resumed in place on the dispatcher's thread. */
public final class ResumableImpl implements Resumable {
    public final CancellableContinuation continuation;

    public ResumableImpl(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public void resumeDirect(TaskDispatcher dispatcher, Object value) {
        // resumeUndispatched runs the coroutine straight on the calling thread, with no second
        // dispatch, when its context's dispatcher is the one passed here.
        continuation.resumeUndispatched(dispatcher, value);
    }
}
