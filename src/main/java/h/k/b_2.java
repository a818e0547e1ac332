package h.k;

import java.util.List;

public final class b_2 {

    /**
     * Throws the collected failures: nothing for null or empty, the failure itself when there is
     * one (a checked one wrapped), otherwise one RuntimeException carrying them all as suppressed.
     */
    public static void c(List<? extends Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        if (errors.size() == 1) {
            Throwable error = errors.get(0);
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        }
        RuntimeException composite = new RuntimeException(errors.size() + " exceptions occurred");
        for (Throwable error : errors) {
            composite.addSuppressed(error);
        }
        throw composite;
    }
}
