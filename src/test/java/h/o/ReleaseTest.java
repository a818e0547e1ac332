/*
 * Checks that a CompositeSubscription releases each held entry exactly once, in the order the
 * entries were added, and keeps releasing the rest when some of them throw. A single failure is
 * rethrown unchanged, and two failures come back together in one CompositeException in the order
 * they happened. The shared released buffer records the release order across the whole test
 * method, so later checks count the entries released by earlier composites too. The test ends by
 * checking that Subscriptions.unsubscribed() hands back one shared instance that stays
 * unsubscribed.
 */
package h.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import rx.Subscription;
import rx.exceptions.CompositeException;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;

public class ReleaseTest {
    /**
     * JUnit 4 makes a new instance for each test method, so this buffer starts empty per test and
     * then collects names across every composite built within it.
     */
    private final StringBuilder released = new StringBuilder();

    /**
     * The name is appended before the throw, so an entry that fails still counts as released.
     * isUnsubscribed always answers false.
     */
    private Subscription entry(String name, RuntimeException failure) {
        return new Subscription() {
            public boolean isUnsubscribed() {
                return false;
            }

            public void unsubscribe() {
                released.append(name);
                if (failure != null) throw failure;
            }
        };
    }

    /**
     * Replaces the private subscriptions field by reflection with a LinkedHashSet, which keeps
     * insertion order, so entries are released in argument order. This depends on the field
     * keeping that name and type.
     */
    private static CompositeSubscription holding(Subscription... entries) throws Exception {
        CompositeSubscription all = new CompositeSubscription();
        Field field = CompositeSubscription.class.getDeclaredField("subscriptions");
        field.setAccessible(true);
        field.set(all, new LinkedHashSet<>(java.util.Arrays.asList(entries)));
        return all;
    }

    @Test
    public void releasesEveryEntryOnce() throws Exception {
        CompositeSubscription all = holding(entry("1", null), entry("2", null));
        all.unsubscribe();
        // The second call must release nothing, so the buffer stays "12".
        all.unsubscribe();
        assertEquals("12", released.toString());
        assertTrue(all.isUnsubscribed());

        // One failure is rethrown as it is, after the other entries were released.
        RuntimeException first = new IllegalStateException("first");
        try {
            // Entry 3 throws, yet entry 4 is still released, which takes the buffer to "1234".
            holding(entry("3", first), entry("4", null)).unsubscribe();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
        RuntimeException second = new IllegalArgumentException("second");
        try {
            // Entries 5 and 7 both fail, with 6 released between them; both failures are collected
            // in order and the buffer ends at "1234567".
            holding(entry("5", first), entry("6", null), entry("7", second)).unsubscribe();
            fail();
        } catch (CompositeException e) {
            assertEquals(java.util.Arrays.asList(first, second), e.getExceptions());
        }
        assertEquals("1234567", released.toString());

        // The same instance is returned on every call, and unsubscribing it leaves it
        // unsubscribed.
        assertSame(Subscriptions.unsubscribed(), Subscriptions.unsubscribed());
        assertTrue(Subscriptions.unsubscribed().isUnsubscribed());
        Subscriptions.unsubscribed().unsubscribe();
        assertTrue(Subscriptions.unsubscribed().isUnsubscribed());
    }
}
