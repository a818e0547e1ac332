// Stands in for the Play services OnCompleteListener.
package d.c.b.b.h;

public interface d_2<T> {
    void onComplete(i<T> task);
}
