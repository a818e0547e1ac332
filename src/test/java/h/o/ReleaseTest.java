package h.o;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import h.j;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

public class ReleaseTest {
    private final StringBuilder released = new StringBuilder();

    private j entry(String name, RuntimeException failure) {
        return new j() {
            public boolean b() {
                return false;
            }

            public void d() {
                released.append(name);
                if (failure != null) throw failure;
            }
        };
    }

    private static a holding(j... entries) throws Exception {
        a all = new a();
        Field field = a.class.getDeclaredField("b");
        field.setAccessible(true);
        field.set(all, new LinkedHashSet<>(java.util.Arrays.asList(entries)));
        return all;
    }

    @Test
    public void releasesEveryEntryOnce() throws Exception {
        a all = holding(entry("1", null), entry("2", null));
        all.d();
        all.d();
        assertEquals("12", released.toString());
        assertTrue(all.b());

        // One failure is rethrown as it is, after the other entries were released.
        RuntimeException first = new IllegalStateException("first");
        try {
            holding(entry("3", first), entry("4", null)).d();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
        RuntimeException second = new IllegalArgumentException("second");
        try {
            holding(entry("5", first), entry("6", null), entry("7", second)).d();
            fail();
        } catch (RuntimeException e) {
            assertArrayEquals(new Throwable[]{first, second}, e.getSuppressed());
        }
        assertEquals("1234567", released.toString());

        assertSame(b_2.a(), b_2.a());
        assertTrue(b_2.a().b());
        b_2.a().d();
        assertTrue(b_2.a().b());
    }
}
