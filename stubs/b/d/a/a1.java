// Stand-in for CameraX's ImageAnalysis: the analyzer that the camera hands frames to, on its executor.
package b.d.a;

import java.util.concurrent.Executor;

public class a1 {
    private Executor executor;
    private a_2 analyzer;

    public interface a_2 {
        void a(f1 image);
    }

    public static class c_2 {
        public c_2 j(int aspectRatio) {
            return this;
        }

        public c_2 f(int backpressureStrategy) {
            return this;
        }

        public a1 c() {
            return new a1();
        }
    }

    public void O(Executor executor, a_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void analyze(f1 frame) {
        executor.execute(() -> analyzer.a(frame));
    }
}
