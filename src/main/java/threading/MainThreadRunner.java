package threading;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;

public abstract class MainThreadRunner {

    /**
     * Runs the main-thread check and returns its answer. A checked exception from the check is
     * rethrown unchecked.
     */
    public static boolean evaluate(BooleanSupplier check) {
        try {
            return check.getAsBoolean();
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
