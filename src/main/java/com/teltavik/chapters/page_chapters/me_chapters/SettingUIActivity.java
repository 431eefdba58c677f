/*
 * A settings screen that shows a cache size, clears caches, and sends taps to account deletion,
 * auto-unlock settings, two web pages and an update check. onAfterCreate measures three cache
 * folders with CacheManager. It also keeps the two fixed-path directories in fields so the clear
 * action can delete the same folders later. Every tap arrives in onViewClicked through the
 * ButterKnife binding class and is chosen by view id. getDiskCacheDir is a standalone helper that
 * builds a path ending in BOOK_SOURCE_PATH from a Context.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;

import java.io.File;

import app.ui.MvpPresenter;
import app.config.AppUrls;
import analytics.VersionUpdateManager;
import app.util.ActivityNavigator;
import app.util.CacheManager;
import util.DataCleaner;
import app.util.UiUtils;

/**
 * Needed because onViewClicked switches on R.id values, and lint warns that these may not be
 * constants.
 */
@SuppressLint("NonConstantResourceId")
public class SettingUIActivity extends BaseMvpActivity<MvpPresenter> {
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    /**
     * The folder name that getDiskCacheDir appends to the cache directory it picks.
     */
    public static final String BOOK_SOURCE_PATH = "encrypt-files";
    /**
     * The three sizes are measured once in onAfterCreate and are not updated after clearing.
     */
    public long externalCacheSize;
    public long internalCacheSize;
    public long bookCacheSize;
    /**
     * Set in onAfterCreate and read again by the clear action, so onAfterCreate must run before
     * any click.
     */
    public File internalCacheDir;
    public File externalCacheDir;

    /**
     * 获取磁盘缓存目录
     * sd卡存在读取sd缓存目录
     * 不存在就读取系统缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // 判断sd卡存在
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalCacheDir();
            if (file != null) {
                cachePath = file.getPath();
            }
        }
        // sd卡不存在 就读取系统目录
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        // For example, an external cache at /x/cache gives /x/cache/encrypt-files. When cachePath
        // is null, string concatenation gives null/encrypt-files.
        return cachePath + File.separator + BOOK_SOURCE_PATH;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        tvNowVersion.setText("Version3.0.1");
        CacheDiskStaticUtils.getCacheSize();
        CacheDiskUtils.getInstance().getCacheSize();
        CacheDoubleStaticUtils.getCacheDiskSize();
        CacheDoubleUtils.getInstance().getCacheDiskSize();

        // The {pkg} placeholder is replaced with the app's package name, so for a package a.b the
        // folder is /sdcard/Android/data/a.b/cache.
        externalCacheDir = new File("/sdcard/Android/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        internalCacheDir = new File("/data/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        externalCacheSize = CacheManager.getInstance().getFolderSize(externalCacheDir);
        internalCacheSize = CacheManager.getInstance().getFolderSize(internalCacheDir);

        File bookFile = new File(CacheManager.getInstance().getDiskCacheDir(Utils.getApp()));
        bookCacheSize = CacheManager.getInstance().getFolderSize(bookFile);

        String externalCacheLog = "sss totalSizeOfFilesInDir1: " + CacheManager.getInstance().formatSize(externalCacheSize);
        String internalCacheLog = "sss imageCache: " + CacheManager.getInstance().formatSize(internalCacheSize);
        String bookCacheLog = "sss bookCacheSize: " + CacheManager.getInstance().formatSize(bookCacheSize);
        // The shown total adds only the book and internal sizes, and externalCacheSize is measured
        // but not included. For example, 1048576 and 524288 bytes give formatSize the value
        // 1572864.
        tvCache.setText(CacheManager.getInstance().formatSize(bookCacheSize + internalCacheSize));
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_setting);
    }

    @OnClick({R.id.tv_delete_account, R.id.ll_auto_unlock, R.id.ll_terms_of_service, R.id.ll_privacy_policy
            , R.id.tv_clear, R.id.ll_version_upgrade
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_account:
                startActivity(new Intent(this, CloseAccUIActivity.class));
                break;
            case R.id.ll_auto_unlock:
                MtkListChaptersActivity.start(this);
                break;
            case R.id.ll_terms_of_service:
                // Both web pages use the same base URL with a hash route appended.
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.ll_privacy_policy:
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/privacyPolicy");
                break;
            case R.id.ll_version_upgrade:
                VersionUpdateManager.getInstance().checkUpdateNow();
                break;
            case R.id.tv_clear:
                // The three cache directories are deleted before the CleanUtils calls and DataCleaner
                // run, all on the click thread.
                CacheManager.getInstance().deleteFile(externalCacheDir.toString(), true);
                CacheManager.getInstance().deleteFile(internalCacheDir.toString(), true);
                CacheManager.getInstance().deleteFile(CacheManager.getInstance().getDiskCacheDir(Utils.getApp()), true);
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                CleanUtils.cleanCustomDir(CacheManager.getInstance().getDiskCacheDir(Utils.getApp()));
                DataCleaner.getInstance().clear(Utils.getApp());
                // The label is set to a fixed text and the folders are not measured again.
                tvCache.setText("0.00M");
                UiUtils.showToastById(R.string.chapters_cl_cache);
                break;
        }
    }
}
