// Stand-in for Play services' OnCompleteListener.
package c.b.b.b.e;

public interface f<T> {
    void a(k<T> task);
}
