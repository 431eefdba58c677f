// Stands in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served by any registry).
// On first use it reads the design size from the manifest meta-data design_width_in_dp /
// design_height_in_dp and, for every activity created afterwards, sets the display density so
// that the screen width equals the design width in dp. Activities that implement CancelAdapt keep
// the system density.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.internal.CancelAdapt;

public final class AutoSizeConfig {

    private static AutoSizeConfig sInstance;

    private final Application application;
    private final float systemDensity;
    private final int systemDensityDpi;
    private final float systemScaledDensity;
    private int designWidthInDp;
    private int designHeightInDp;
    private onAdaptListener adaptListener;

    /**
     * Unlike AndroidAutoSize, which is set up at app start by its own init, this stub builds
     * itself on the first getInstance() call from Utils.getApp(), so activities created before
     * that call are not adapted.
     */
    public static synchronized AutoSizeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AutoSizeConfig(Utils.getApp());
        }
        return sInstance;
    }

    private AutoSizeConfig(Application application) {
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        systemDensity = metrics.density;
        systemDensityDpi = metrics.densityDpi;
        systemScaledDensity = metrics.scaledDensity;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthInDp = info.metaData.getInt("design_width_in_dp", 0);
                designHeightInDp = info.metaData.getInt("design_height_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.adaptListener = onAdaptListener;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    /**
     * The height is stored but never read here: this stub always adapts by width, while the
     * library can also adapt by height.
     */
    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    private void adapt(Activity activity) {
        if (activity instanceof CancelAdapt) {
            apply(activity, systemDensity, systemDensityDpi, systemScaledDensity);
            return;
        }
        if (adaptListener != null) {
            adaptListener.onAdaptBefore(activity, activity);
        }
        if (designWidthInDp > 0) {
            int widthPixels = application.getResources().getDisplayMetrics().widthPixels;
            float density = (float) widthPixels / designWidthInDp;
            float scaledDensity = density * (systemScaledDensity / systemDensity);
            apply(activity, density, (int) (density * DisplayMetrics.DENSITY_DEFAULT), scaledDensity);
        }
        if (adaptListener != null) {
            adaptListener.onAdaptAfter(activity, activity);
        }
    }

    private void apply(Activity activity, float density, int densityDpi, float scaledDensity) {
        for (DisplayMetrics metrics : new DisplayMetrics[]{
                activity.getResources().getDisplayMetrics(),
                application.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.densityDpi = densityDpi;
            metrics.scaledDensity = scaledDensity;
        }
    }
}
