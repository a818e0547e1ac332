package h.o;

import h.j;

public final class b_2 {
    /**
     * Holds no state, so one instance serves every caller of a().
     */
    private static final a a = new a();

    /**
     * Returns a shared instance whose b() always reports true and whose d() does nothing.
     */
    public static j a() {
        return a;
    }

    static final class a implements j {
        @Override
        public boolean b() {
            return true;
        }

        @Override
        public void d() {
        }
    }
}
