// Stand-in for AndroidX's ContextCompat, under the name the code calls: hands on to AndroidX core's own.
package b.g.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Executor f(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
