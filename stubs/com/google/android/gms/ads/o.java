// Stand-in for the ad service's MobileAds: no ad network is reached; initialising answers at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.z.b_2;
import com.google.android.gms.ads.z.c_2;

public class o {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
