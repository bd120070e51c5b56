// Stand-in for CameraX's ImageCapture: bound with the others, never asked to take a picture.
package b.d.a;

public class u0 {
    public static class a_2 {
        public a_2 d(int captureMode) {
            return this;
        }

        public u0 b() {
            return new u0();
        }
    }
}
