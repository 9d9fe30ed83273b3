/*
 * Gives renderer event code a path to the player, which RendererEventTask follows to reach the
 * player's analytics.
 */
package app.media.player;

/** Hands the events of the player's renderers and outputs to the player. */
public final class PlayerEventRelay {
    public final PlayerImpl player;

    public PlayerEventRelay(PlayerImpl player) {
        this.player = player;
    }
}
