// Stand-in for ML Kit's Barcode: the raw text of a code found.
package c.b.e.b.a.d;

public class a_2 {
    private final String rawValue;

    public a_2(String rawValue) {
        this.rawValue = rawValue;
    }

    public String b() {
        return rawValue;
    }
}
