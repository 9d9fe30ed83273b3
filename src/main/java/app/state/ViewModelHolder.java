package app.state;

/**
 * Holds the app's state (m) and the last page load and progress values that reached it.
 */
public final class ViewModelHolder {
    public final Object m;
    public Integer loaded;
    public Integer progress;

    public ViewModelHolder(Object state) {
        m = state;
    }
}
