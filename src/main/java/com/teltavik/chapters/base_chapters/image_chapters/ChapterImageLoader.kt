package com.teltavik.chapters.base_chapters.image_chapters

import android.widget.ImageView
import com.blankj.utilcode.util.d0_2
import com.blankj.utilcode.util.m0_2
import com.blankj.utilcode.util.q0_2
import com.blankj.utilcode.util.z_2
import com.bumptech.glide.b_2
import com.teltavik.chapters.R
import java.io.File
import java.io.InputStreamReader

/**
 * This is relative to d0_2.c() and sits under the app_images_v3 folder that AppResourceDownload
 * unzips into.
 */
private var imageDirPath = "app_images_v3${File.separator}chapters_img_v3"

fun loadImageFromAssets(imageView: ImageView, path: String) {
    try {
        // Each asset image is stored as base64 text at images/<path>.txt.
        val inStream = q0_2.a().assets.open("images/$path.txt")
        val text = InputStreamReader(inStream).readText()
        // The text is wrapped in a data URI so Glide decodes the base64 content as an image.
        b_2.u(q0_2.a()).p("data:image/jpg;base64,$text").f().D0(imageView)
    } catch (e: Exception) {
        imageView.setImageResource(R.drawable.chapters_cover_default_img)
    }
}

fun ImageView.loadLocalImage(path: String) {
    try {
        if (m0_2.d(path)) {
            // Falls back to the default cover before any file lookup.
            setImageResource(R.drawable.chapters_cover_default_img)
            z_2.l("loadLocalImage path is empty")
            return
        }
        val filePath = "${d0_2.c()}${File.separator}$imageDirPath${File.separator}$path.txt"
        val file = File(filePath)
        if (file.exists()) {
            loadImageFromFile(this, file)
        } else {
            // A missing file falls back to the default cover without logging.
            setImageResource(R.drawable.chapters_cover_default_img)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        setImageResource(R.drawable.chapters_cover_default_img)
    }
}

private fun loadImageFromFile(view: ImageView, file: File) {
    try {
        val inStream = InputStreamReader(file.inputStream())
        val base64Str = inStream.readText()
        b_2.u(q0_2.a()).p("data:image/jpg;base64,$base64Str").f().D0(view)
    } catch (e: Exception) {
        view.setImageResource(R.drawable.chapters_cover_default_img)
    }
}
