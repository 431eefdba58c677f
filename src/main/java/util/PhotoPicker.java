package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks one photo for an upload, from the gallery or as a new camera shot, and hands it to the
 * listener as a file in the app's cache (file Uri) with its source: 1 gallery, 2 camera. attach
 * registers with the activity, so it runs while the activity is being created. Each pair of names
 * (setUploadCallback/setOnPickedListener, openGallery/openAlbum, openCamera/takePhoto) is one
 * action.
 */
public class PhotoPicker {
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_CAMERA = 2;

    public ComponentActivity activity;
    public ActivityResultLauncher<String> galleryLauncher;
    public ActivityResultLauncher<Void> cameraLauncher;
    public Function2<Uri, Integer, Unit> listener;

    public void attach(ComponentActivity activity) {
        this.activity = activity;
        galleryLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onGalleryResult);
        cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onCameraResult);
    }

    public void setUploadCallback(Function2<Uri, Integer, Unit> listener) {
        this.listener = listener;
    }

    public void setOnPickedListener(Function2<Uri, Integer, Unit> listener) {
        setUploadCallback(listener);
    }

    public void openGallery(Activity activity) {
        galleryLauncher.launch("image/*");
    }

    public void openAlbum() {
        openGallery(activity);
    }

    public void openCamera() {
        cameraLauncher.launch(null);
    }

    public void takePhoto(Activity activity) {
        openCamera();
    }

    /**
     * A cancelled pick (null) is dropped.
     */
    private void onGalleryResult(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return;
            }
            File file = newPhotoFile();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            deliver(file, TYPE_GALLERY);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onCameraResult(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = newPhotoFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        deliver(file, TYPE_CAMERA);
    }

    private File newPhotoFile() {
        File dir = new File(activity.getCacheDir(), "photo_picker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private void deliver(File file, int type) {
        if (listener != null) {
            listener.invoke(Uri.fromFile(file), type);
        }
    }
}
