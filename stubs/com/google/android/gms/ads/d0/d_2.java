// Stand-in for the ad service's RewardedAdLoadCallback.
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.m;

public interface d_2 {
    void b(m error);

    void c();
}
