// Stand-in for the ad service's AdError.
package com.google.android.gms.ads;

public class a_2 {
}
