/*
 * Downloads a zip of image resources over HTTP, saves it in the app's internal files directory,
 * unzips it into app_images_v3, records completion in SharedPreferences and reports the outcome.
 * Each call launches a coroutine on a main-thread scope. Network and file work switch to
 * Dispatchers.IO, and the result is passed back on the main thread.
 */
package com.teltavik.chapters.base_chapters.image_chapters

import app.config.AppUrls
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads and unzips the local image resources package
 */
object AppResourceDownload {
    /**
     * The main dispatcher means code after withContext, including the onFinish call, runs on the
     * main thread.
     */
    private val job = CoroutineScope(Dispatchers.Main + Job())

    /**
     * The Boolean that onFinish returns is ignored.
     */
    fun okHttpDownloadResFile(onFinish: ((isDownloadSuccess: Boolean) -> Boolean)) {
        job.launch {
            var isSuccess = false
            withContext(Dispatchers.IO) {
                try {
                    val targetFile = File(PathUtils.getInternalAppFilesPath(), "app_images_v3.zip")
                    // Removes any earlier zip and starts from an empty file before the download.
                    FileUtils.createFileByDeleteOldFile(targetFile)
                    val request = Request.Builder().url(AppUrls.resourceBaseUrl + "app_resources/reader/3.0.0.zip").build()
                    // A new client is built for every call, with 60-second connect, read and write
                    // timeouts; execute() blocks, so it must stay inside the IO context.
                    val response = OkHttpClient().newBuilder()
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .build()
                        .newCall(request).execute()
                    // A status outside 200–299 is logged, the response is closed, and the result
                    // is false.
                    if (!response.isSuccessful) {
                        LogUtils.e("AppResourceDownload", "resource file path is null...")
                        response.close()
                        isSuccess = false
                    } else if (response.body == null) {
                        LogUtils.e("AppResourceDownload", "response body is null...")
                        isSuccess = false
                    } else {
                        // bytes() loads the whole body into memory before writing it; use closes
                        // the stream even if the write throws.
                        FileOutputStream(targetFile).use { it.write(response.body!!.bytes()) }
                        val unzipPath = PathUtils.getInternalAppFilesPath() + File.separator + "app_images_v3"
                        FileUtils.createOrExistsDir(unzipPath)
                        //unzip resource
                        ZipUtils.unzipFile(targetFile.absolutePath, unzipPath)
                        //download resource success
                        isSuccess = true
                        // The flag is set only after unzipFile returns, so other code can read
                        // RESOURCE_DOWNLOAD_V3 to learn whether the images were unpacked.
                        SPUtils.getInstance().put("RESOURCE_DOWNLOAD_V3", true)
                        //clear resource file
                        FileUtils.delete(targetFile)
                        LogUtils.d("AppResourceDownload", "unzip resource file success")
                    }
                } catch (e: Exception) {
                    LogUtils.e("AppResourceDownload", "download resource failed,errorMsg = ${e.message}")
                    isSuccess = false
                }
            }
            LogUtils.d("AppResourceDownload", "resource download isSuccess = $isSuccess")
            onFinish.invoke(isSuccess)
        }
    }
}
