/*
 * Detects the Android main thread by comparing the current Looper with the main Looper;
 * checkMainThread evaluates that test through MainThreadRunner.
 */
package main.thread;

import android.os.Looper;

import io.reactivex.functions.BooleanSupplier;

import threading.MainThreadRunner;

public abstract class MainThreadUtils {

    public static final BooleanSupplier mainThreadAction = () -> isMainThread();

    public static boolean checkMainThread() {
        return MainThreadRunner.evaluate(mainThreadAction);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
