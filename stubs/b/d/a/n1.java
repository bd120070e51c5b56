// Stand-in for CameraX's Preview: there is no device picture to show, so the surface provider only gets attached.
package b.d.a;

public class n1 {
    public interface d_2 {
    }

    public static class b_2 {
        public b_2 g(int aspectRatio) {
            return this;
        }

        public n1 c() {
            return new n1();
        }
    }

    public void O(d_2 surfaceProvider) {
    }
}
