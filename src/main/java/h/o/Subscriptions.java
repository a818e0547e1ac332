package h.o;

import rx.Subscription;

public final class Subscriptions {
    /**
     * Holds no state, so one instance serves every caller of unsubscribed().
     */
    private static final Unsubscribed UNSUBSCRIBED = new Unsubscribed();

    /**
     * Returns a shared instance whose isUnsubscribed() always reports true and whose
     * unsubscribe() does nothing.
     */
    public static Subscription unsubscribed() {
        return UNSUBSCRIBED;
    }

    static final class Unsubscribed implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }
}
