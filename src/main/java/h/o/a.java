package h.o;

import h.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Holds several {@link j} instances and releases them all together.
 */
public final class a implements j {
    /**
     * Null once d() has run, so entries are released at most once.
     */
    private Set<j> b;
    private volatile boolean c;

    // Calls d() on every entry, collects any failures and hands them to h.k.b_2.c afterwards.
    private static void a(final Collection<j> disposables) {
        if (disposables == null) {
            return;
        }

        // Created only on the first failure, so null is handed on when every entry released
        // cleanly.
        List<Throwable> errors = null;

        // A throwing entry does not stop the remaining entries from being released.
        for (final j disposable : disposables) {
            try {
                disposable.d();
            } catch (final Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }

        h.k.b_2.c(errors);
    }

    @Override
    public boolean b() {
        return c;
    }

    @Override
    public void d() {
        // Unlocked fast path; c is volatile, so a finished d() is seen without taking the lock.
        if (c) {
            return;
        }
        Set<j> set;
        synchronized (this) {
            if (c) {
                return;
            }
            c = true;
            set = b;
            // Taken out under the lock so a concurrent d() finds nothing left to release.
            b = null;
        }

        // Released outside the lock, so entry callbacks never run while holding it.
        a(set);
    }
}
