// Stand-in for Play services' OnFailureListener.
package c.b.b.b.e;

public interface g {
    void c(Exception e);
}
