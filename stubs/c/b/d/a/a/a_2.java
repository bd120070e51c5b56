// Stand-in for Guava's ListenableFuture, handing on to the JDK's CompletableFuture.
package c.b.d.a.a;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class a_2<V> {
    private final CompletableFuture<V> future;

    public a_2(CompletableFuture<V> future) {
        this.future = future;
    }

    public V get() throws ExecutionException, InterruptedException {
        return future.get();
    }

    public void e(Runnable listener, Executor executor) {
        future.whenComplete((value, error) -> executor.execute(listener));
    }
}
