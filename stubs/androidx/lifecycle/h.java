// Stand-in for AndroidX's LifecycleRegistry: the state that its owner sets.
package androidx.lifecycle;

public class h extends d_2 {
    private volatile b_2 state = b_2.INITIALIZED;

    public h(g owner) {
    }

    public void p(b_2 state) {
        this.state = state;
    }

    @Override
    public b_2 getCurrentState() {
        return state;
    }
}
