// Stand-in for the ad service's RewardedAd: no ad is fetched; it loads on the main thread, and showing it
// reports opened, the reward, then closed.
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e_2;

public class b_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public b_2(Context context, String unitId) {
    }

    public void b(e_2 request, d_2 callback) {
        main.post(() -> {
            loaded = true;
            callback.c();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void c(Activity activity, c_2 callback) {
        loaded = false;
        callback.d();
        callback.e(new a_2());
        callback.a();
    }
}
