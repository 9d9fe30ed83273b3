package androidx.compose.ui;

/**
 * Stand-in for compose-ui's Modifier, which is not in the build: the app only hands a modifier on
 * to its composables, so the empty modifier is all there is.
 */
public interface Modifier {
    Modifier Companion = new Modifier() {
    };
}
