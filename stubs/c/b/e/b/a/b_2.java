// Stand-in for ML Kit's BarcodeScannerOptions: the barcode formats to look for, as format bits.
package c.b.e.b.a;

public class b_2 {
    final int formats;

    private b_2(int formats) {
        this.formats = formats;
    }

    public static class a_2 {
        private int formats;

        public a_2 b(int formats) {
            this.formats = formats;
            return this;
        }

        public b_2 a() {
            return new b_2(formats);
        }
    }
}
