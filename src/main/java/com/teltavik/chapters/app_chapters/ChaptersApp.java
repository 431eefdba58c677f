/*
 * Sets up the application process. onCreate publishes a static instance and context and creates an
 * app-wide ViewModelStore in every process. Only in the main process does it then initialise the
 * utilcode library, file logging, the WebView data directory, the AutoSize design size and the
 * TitleBar text view factory, resume pending orders and install a global RxJava error handler. The
 * order matters in one place: Utils.init runs before initLogger, which reads Utils.getApp().
 */
package com.teltavik.chapters.app_chapters;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDexApplication;

import app.purchase.OrderStateManager;
import app.util.ProcessUtils;

import com.hjq.bar.initializer.LightBarInitializer;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.bar.TitleBar;

import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.functions.Consumer;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import io.reactivex.plugins.RxJavaPlugins;

public class ChaptersApp extends MultiDexApplication implements ViewModelStoreOwner {
    
    /**
     * Assigned in onCreate, so any read before the application is created sees null.
     */
    public static ChaptersApp INSTANCE;
    
    public static Context mContext;
    
    /**
     * Created once per process in onCreate and handed out through getViewModelStore, so ViewModels
     * stored here live as long as the process.
     */
    public ViewModelStore viewModelStore;
    
    /**
     * 获取上下文
     */
    public static Context getAppContext() {
        return mContext;
    }
    
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        mContext = this;
        viewModelStore = new ViewModelStore();
        // The static fields and the store above are set in every process, but the setup below runs
        // only in the main one.
        if (ProcessUtils.isMainProcess(this)) {
            Utils.init(INSTANCE);
            initLogger();
            initWebView();
            initAutoSize();
            initTitleBar();
            new OrderStateManager().resumePendingOrder();
            initRxErrorHandler();
        }
    }

    /**
     * Finds the name of the current process by scanning the running app processes for the entry
     * whose pid equals the caller's. It returns null for a null context, an empty list or no
     * matching entry.
     */
    public final String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (CollectionUtils.isNotEmpty(processList)) {
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * AutoSize 适配
     */
    public final void initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // The design size is swapped with orientation, 667 by 375 dp in landscape and 375
                // by 667 dp in portrait. Because it is set before each adaptation, a rotated
                // screen is scaled against the matching shape.
                if (ScreenUtils.isLandscape()) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(667);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(375);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(667);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
    }

    /**
     * 初始化标题构造器
     */
    public final void initTitleBar() {
        TitleBar.setDefaultInitializer(new LightBarInitializer() {
            @Override
            public TextView createTextView(Context context) {
                return new AppCompatTextView(context);
            }
        });
    }

    /**
     * 初始化日志构造器
     */
    public final void initLogger() {
        // For example, with a files directory of /data/user/0/pkg/files, logs go to
        // /data/user/0/pkg/files/ChaptersApp/log. Output is written to file only, with console
        // output and borders turned off.
        String pathCacheLogger = Utils.getApp().getFilesDir() + File.separator + "ChaptersApp" + File.separator + "log";
        LogUtils.getConfig().setDir(pathCacheLogger);
        LogUtils.getConfig().setConsoleSwitch(false);
        LogUtils.getConfig().setBorderSwitch(false);
        LogUtils.getConfig().setLog2FileSwitch(true);
    }

    /**
     * 初始化WebView
     */
    public final void initWebView() {
        try {
            // setDataDirectorySuffix exists only from API 28, so older devices skip this. The
            // process name is used as the suffix when found, and the package name otherwise. Any
            // exception is caught and printed, so a failure here does not stop onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(this);
                if (processName == null) {
                    WebView.setDataDirectorySuffix(getPackageName());
                } else {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Rx错误处理
     */
    public final void initRxErrorHandler() {
        // The Consumer is raw, so accept receives an Object and casts it to Throwable before
        // handing it to handle.
        RxJavaPlugins.setErrorHandler(new Consumer() {
            public void handle(Throwable e) {
                // An UndeliverableException is dropped right away, so neither it nor its cause
                // reaches the type checks below.
                if (e instanceof UndeliverableException) {
                    return;
                }
                if (e instanceof IOException) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // NullPointerException, IllegalArgumentException and IllegalStateException are
                // passed to the current thread's uncaught exception handler. IOException and
                // InterruptedException are dropped, and any other throwable is only logged.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                LogUtils.e(new StringBuilder().append("unknown exception=").append(e).toString());
            }

            @Override
            public void accept(Object o) {
                handle((Throwable) o);
            }
        });
    }
}
