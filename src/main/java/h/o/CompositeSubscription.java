package h.o;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Holds several {@link Subscription} instances and releases them all together.
 */
public final class CompositeSubscription implements Subscription {
    /**
     * Null once unsubscribe() has run, so entries are released at most once.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    // Calls unsubscribe() on every entry, collects any failures and hands them to
    // Exceptions.throwIfAny afterwards.
    private static void unsubscribeFromAll(final Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        // Created only on the first failure, so null is handed on when every entry released
        // cleanly.
        List<Throwable> errors = null;

        // A throwing entry does not stop the remaining entries from being released.
        for (final Subscription subscription : subscriptions) {
            try {
                subscription.unsubscribe();
            } catch (final Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }

        Exceptions.throwIfAny(errors);
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        // Unlocked fast path; unsubscribed is volatile, so a finished unsubscribe() is seen without
        // taking the lock.
        if (unsubscribed) {
            return;
        }
        Set<Subscription> set;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            set = subscriptions;
            // Taken out under the lock so a concurrent unsubscribe() finds nothing left to release.
            subscriptions = null;
        }

        // Released outside the lock, so entry callbacks never run while holding it.
        unsubscribeFromAll(set);
    }
}
