package app.refresh;

/**
 * Adds nothing to b4.b_2; all behaviour comes from the superclass.
 */
public final class EmptyWrapper extends b4.b_2 {
}
