/*
 * Registers two activity-result launchers on a ComponentActivity and forwards each non-null result
 * to one listener, with a source code. One launcher takes a camera preview bitmap and the other
 * picks content filtered to images. The camera's bitmap is first written as a JPEG into the cache
 * directory, so both paths hand the listener a Uri. attach has to run before takePhoto or
 * openAlbum: until then both launchers are null and the launch calls do nothing.
 */
package util

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.FileOutputStream

/**
 * 选择头像图片：拍照或从相册选取。attach 须在页面 onCreate 中调用（注册结果回调），
 * 选好后以 (图片 Uri, 来源) 通知监听者：来源 1 为拍照，2 为相册。
 */
class PhotoPicker {
    /**
     * Read when a result arrives, not captured in attach, so the listener may be set before or
     * after attach; while it is null, results are dropped.
     */
    private var onPicked: ((Uri, Int) -> Unit)? = null
    private var activity: ComponentActivity? = null
    private var cameraLauncher: ActivityResultLauncher<Void?>? = null
    private var albumLauncher: ActivityResultLauncher<String>? = null

    fun attach(activity: Activity) {
        // Throws ClassCastException for an Activity that is not a ComponentActivity, since
        // registerForActivityResult is a ComponentActivity method.
        val owner = activity as ComponentActivity
        this.activity = owner
        // TakePicturePreview yields an in-memory Bitmap, or null when the user backs out; a null
        // result produces no callback.
        cameraLauncher = owner.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                onPicked?.invoke(saveToCache(owner, bitmap), SOURCE_CAMERA)
            }
        }
        albumLauncher = owner.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                onPicked?.invoke(uri, SOURCE_ALBUM)
            }
        }
    }

    fun setOnPickedListener(listener: (Uri, Int) -> Unit) {
        onPicked = listener
    }

    fun takePhoto(activity: Activity) {
        cameraLauncher?.launch(null)
    }

    fun openAlbum() {
        // A cancelled pick comes back as a null Uri and is ignored by the callback registered in
        // attach.
        albumLauncher?.launch("image/*")
    }

    /** The camera's picture as a JPEG file in the app's cache. */
    private fun saveToCache(activity: Activity, bitmap: Bitmap): Uri {
        // The millisecond timestamp gives each capture its own file name, avatar_<millis>.jpg, in
        // the app's cache directory.
        val file = File(activity.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        // Quality 90 on the 0–100 JPEG scale; use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    companion object {
        const val SOURCE_CAMERA = 1
        const val SOURCE_ALBUM = 2
    }
}
