/*
 * Checks the RxJava error handler that app start installs. An IOException passed to
 * RxJavaPlugins.onError is dropped, while a NullPointerException reaches the current thread's
 * uncaught-exception handler. The test swaps in a collecting handler and restores the previous one
 * in finally, so later tests keep the normal handler.
 */
package com.teltavik.chapters.app_chapters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** The application from the manifest sets up Rx's error handler in the main process. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersAppTest {

    @Test
    public void lostIoErrorsAreDroppedAndNullPointersCrash() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            RxJavaPlugins.onError(new IOException("connection reset"));
            NullPointerException npe = new NullPointerException();
            RxJavaPlugins.onError(npe);
            // Equality with a one-element list means the IOException produced nothing and the same
            // NPE instance arrived; Throwable compares by identity.
            assertEquals(List.of(npe), crashes);
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
    }
}
