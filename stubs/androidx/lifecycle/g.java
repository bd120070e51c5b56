// Stand-in for AndroidX's LifecycleOwner.
package androidx.lifecycle;

public interface g {
    d_2 getLifecycle();
}
