// Stand-in for the ad service's RewardItem.
package com.google.android.gms.ads.d0;

public class a_2 {
}
