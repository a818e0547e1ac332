package h;

/**
 * A resource that is released once: d() releases it, b() tells whether it has been.
 */
public interface j {
    boolean b();

    void d();
}
