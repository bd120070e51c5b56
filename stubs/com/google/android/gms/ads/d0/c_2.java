// Stand-in for the ad service's full-screen content callback of a rewarded ad, with its reward.
package com.google.android.gms.ads.d0;

public interface c_2 {
    void a();

    void c(com.google.android.gms.ads.a_2 error);

    void d();

    void e(a_2 reward);
}
