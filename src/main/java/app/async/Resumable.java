package app.async;

/** A suspended coroutine that waits to be resumed. */
public interface Resumable {
}
