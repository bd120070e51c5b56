// Stand-in for the ad service's LoadAdError.
package com.google.android.gms.ads;

public class m extends a_2 {
}
