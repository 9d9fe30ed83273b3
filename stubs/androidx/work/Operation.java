package androidx.work;

/**
 * Stand-in for WorkManager's Operation states, which are not in the build: an operation ends in
 * success or in failure with its throwable.
 */
public interface Operation {
    State.SUCCESS SUCCESS = new State.SUCCESS();

    /**
     * Lacks IN_PROGRESS, a state WorkManager's Operation has.
     */
    abstract class State {
        public static final class SUCCESS extends State {
        }

        public static final class FAILURE extends State {
            public final Throwable throwable;

            public FAILURE(Throwable throwable) {
                this.throwable = throwable;
            }
        }
    }
}
