// Stand-in for AndroidX's ContextCompat: the platform's permission check and main-thread executor.
package b.g.d;

import android.content.Context;

import java.util.concurrent.Executor;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static Executor f(Context context) {
        return context.getMainExecutor();
    }
}
