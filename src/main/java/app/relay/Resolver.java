/*
 * Immutable holder of the renderer that an audio output callback belongs to.
 */
package app.relay;

/** Callback of a renderer's audio output; owner is the renderer it reports for. */
public final class Resolver {
    public final Object owner;

    public Resolver(Object owner) {
        this.owner = owner;
    }
}
