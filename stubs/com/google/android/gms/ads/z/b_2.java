// Stand-in for the ad service's InitializationStatus.
package com.google.android.gms.ads.z;

public class b_2 {
}
