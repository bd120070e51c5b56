// Stand-in for AndroidX's Lifecycle: its states and the current one.
package androidx.lifecycle;

public abstract class d_2 {
    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    public abstract b_2 getCurrentState();
}
