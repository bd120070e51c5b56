// Stand-in for Play services' Task: a finished result or failure whose listeners run on the main thread.
package c.b.b.b.e;

import android.os.Handler;
import android.os.Looper;

public class k<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    public k(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public void f(h<T> listener) {
        if (error == null) {
            main.post(() -> listener.a(result));
        }
    }

    public void d(g listener) {
        if (error != null) {
            main.post(() -> listener.c(error));
        }
    }

    public void b(f<T> listener) {
        main.post(() -> listener.a(this));
    }
}
