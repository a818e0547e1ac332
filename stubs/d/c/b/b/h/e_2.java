// Stands in for the Play services OnFailureListener.
package d.c.b.b.h;

public interface e_2 {
    void onFailure(Exception e);
}
