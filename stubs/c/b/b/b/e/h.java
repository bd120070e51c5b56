// Stand-in for Play services' OnSuccessListener.
package c.b.b.b.e;

public interface h<T> {
    void a(T result);
}
