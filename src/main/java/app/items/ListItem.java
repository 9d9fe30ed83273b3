/*
 * Immutable holder that wraps a single value of any type.
 */
package app.items;

/**
 * One item of a list that the app composes.
 */
public final class ListItem {
    public final Object value;

    public ListItem(Object value) {
        this.value = value;
    }
}
