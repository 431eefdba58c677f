/*
 * Shows base64-encoded JPEG text in an ImageView through Glide, read either from bundled assets or
 * from files unpacked by AppResourceDownload. Each image is one ".txt" file, and its text is
 * prefixed as a data URI before loading. If the source is missing or cannot be read, the default
 * cover drawable is shown instead.
 */
@file:JvmName("ChapterImageLoader")

package com.teltavik.chapters.base_chapters.image_chapters

import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.teltavik.chapters.R
import java.io.File
import java.io.InputStreamReader

/**
 * This is relative to PathUtils.getInternalAppFilesPath() and sits under the app_images_v3 folder that AppResourceDownload
 * unzips into.
 */
private var imageDirPath = "app_images_v3${File.separator}chapters_img_v3"

fun loadImageFromAssets(imageView: ImageView, path: String) {
    try {
        // For path "a/b" this opens assets/images/a/b.txt; a missing asset throws and is handled
        // by the catch.
        val inStream = Utils.getApp().assets.open("images/$path.txt")
        val text = InputStreamReader(inStream).use { it.readText() }
        Glide.with(Utils.getApp()).load("data:image/jpg;base64,$text").into(imageView)
    } catch (e: Exception) {
        imageView.setImageResource(R.drawable.chapters_cover_default_img)
    }
}

fun ImageView.loadLocalImage(path: String) {
    try {
        // Only null or zero-length paths stop here; a path of spaces still goes on to the file
        // lookup.
        if (StringUtils.isEmpty(path)) {
            setImageResource(R.drawable.chapters_cover_default_img)
            LogUtils.e("loadLocalImage path is empty")
            return
        }
        // For example, path "x" resolves to the internal files directory plus
        // app_images_v3/chapters_img_v3/x.txt.
        val filePath = "${PathUtils.getInternalAppFilesPath()}${File.separator}$imageDirPath${File.separator}$path.txt"
        val file = File(filePath)
        if (file.exists()) {
            loadImageFromFile(this, file)
        } else {
            setImageResource(R.drawable.chapters_cover_default_img)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        setImageResource(R.drawable.chapters_cover_default_img)
    }
}

private fun loadImageFromFile(view: ImageView, file: File) {
    try {
        // Reads with the platform default charset; use closes the reader once the text is read.
        val inStream = InputStreamReader(file.inputStream())
        val base64Str = inStream.use { it.readText() }
        Glide.with(Utils.getApp()).load("data:image/jpg;base64,$base64Str").into(view)
    } catch (e: Exception) {
        view.setImageResource(R.drawable.chapters_cover_default_img)
    }
}
