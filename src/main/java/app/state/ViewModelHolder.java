package app.state;

/**
 * Holds the app's state and the last page load and progress values that reached it.
 */
public final class ViewModelHolder {
    public final Object state;
    public Integer loaded;
    public Integer progress;

    public ViewModelHolder(Object state) {
        this.state = state;
    }
}
