package app.refresh;

/**
 * Adds nothing to androidx.core.content.FileProvider; all behaviour comes from the superclass.
 */
public final class EmptyWrapper extends androidx.core.content.FileProvider {
}
