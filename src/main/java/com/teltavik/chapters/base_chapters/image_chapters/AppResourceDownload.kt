package com.teltavik.chapters.base_chapters.image_chapters

import com.blankj.utilcode.util.d0_2
import com.blankj.utilcode.util.i0_2
import com.blankj.utilcode.util.t_2
import com.blankj.utilcode.util.v0_2
import com.blankj.utilcode.util.z_2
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
     * The scope runs on Main, so onFinish is called on the main thread; network and file work
     * switch to IO explicitly.
     */
    private val job = CoroutineScope(Dispatchers.Main + Job())

    /**
     * The Boolean returned by onFinish is ignored.
     */
    fun okHttpDownloadResFile(onFinish: ((isDownloadSuccess: Boolean) -> Boolean)) {
        job.launch {
            var isSuccess = false
            withContext(Dispatchers.IO) {
                try {
                    val targetFile = File(d0_2.c(), "app_images_v3.zip")
                    t_2.a(targetFile)
                    val request = Request.Builder().url("https://oss.readerapp.example/app_resources/reader/3.0.0.zip").build()
                    val response = OkHttpClient().newBuilder()
                        .d(60L, TimeUnit.SECONDS)
                        .N(60L, TimeUnit.SECONDS)
                        .Q(60L, TimeUnit.SECONDS)
                        .build()
                        .newCall(request).execute()
                    if (!response.isSuccessful) {
                        z_2.l("AppResourceDownload", "resource file path is null...")
                        isSuccess = false
                    } else if (response.body == null) {
                        z_2.l("AppResourceDownload", "response body is null...")
                        isSuccess = false
                    } else {
                        // The whole body is read into memory before it is written to targetFile.
                        FileOutputStream(targetFile).use { it.write(response.body!!.bytes()) }
                        val unzipPath = d0_2.c() + File.separator + "app_images_v3"
                        t_2.c(unzipPath)
                        //unzip resource
                        v0_2.b(targetFile.absolutePath, unzipPath)
                        //download resource success
                        isSuccess = true
                        // This flag is written only after the unzip call returns without throwing.
                        i0_2.c().r("RESOURCE_DOWNLOAD_V3", true)
                        //clear resource file
                        t_2.e(targetFile)
                        z_2.v("AppResourceDownload", "unzip resource file success")
                    }
                } catch (e: Exception) {
                    // Any exception reports false, including one thrown after the flag was
                    // written.
                    z_2.l("AppResourceDownload", "download resource failed,errorMsg = ${e.message}")
                    isSuccess = false
                }
            }
            z_2.v("AppResourceDownload", "resource download isSuccess = $isSuccess")
            // Runs after withContext returns, back on Main, on both success and failure.
            onFinish.invoke(isSuccess)
        }
    }
}
