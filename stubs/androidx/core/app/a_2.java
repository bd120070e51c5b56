// Stand-in for AndroidX's ActivityCompat, under the name the code calls: hands on to AndroidX core's own.
package androidx.core.app;

import android.app.Activity;

public class a_2 {
    public static void l(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
