// Stand-in for a listener interface of the delegate library (the app calls none of its methods).
package d.b.h;

public interface a {
}
