/*
 * Lets optional handlers replace or wrap RxJava schedulers. initScheduler builds a scheduler from
 * a Callable, going through initHandler when one is set. onComputationScheduler passes the default
 * computation scheduler through computationHandler when one is set. Both methods reject a null
 * input.
 */
package rx.hooks;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public abstract class RxSchedulerHooks {

    /**
     * Volatile so that a handler set on one thread is seen by other threads. Callers copy it into
     * a local, so a concurrent change cannot slip in between the null check and the call.
     */
    public static volatile Function initHandler;

    public static volatile Function computationHandler;

    public static Object applyOrThrow(Function f, Object param) {
        try {
            return f.apply(param);
        } catch (Throwable e) {
            // Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps
            // checked ones in a RuntimeException.
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler applyCallable(Function f, Callable param) {
        Scheduler result = (Scheduler) applyOrThrow(f, param);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static Scheduler callInitScheduler(Callable s) {
        try {
            Scheduler result = (Scheduler) s.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function f = initHandler;
        if (f == null) {
            return callInitScheduler(scheduler);
        }
        return applyCallable(f, scheduler);
    }

    public static Scheduler onComputationScheduler(Scheduler defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function f = computationHandler;
        if (f == null) {
            return defaultScheduler;
        }
        return (Scheduler) applyOrThrow(f, defaultScheduler);
    }
}
