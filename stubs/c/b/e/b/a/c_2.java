// Stand-in for ML Kit's BarcodeScanning: makes a scanner for the options given.
package c.b.e.b.a;

public class c_2 {
    public static a_2 a(b_2 options) {
        return new a_2(options.formats);
    }
}
