// Stand-in for AndroidX's ActivityCompat: asks the platform for permissions.
package androidx.core.app;

import android.app.Activity;

public class a_2 {
    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
