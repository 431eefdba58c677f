/*
 * Edits the profile of a signed-in email account. The nickname is set on the stub backend first,
 * and the editor must show it once loaded; then a small JPEG written to the cache is returned as
 * the album pick. After the stub backend records an upload, the nickname is changed and saved, and
 * the account must hold both the new name and an uploaded avatar path.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.Account;

/** A picked album image is compressed and uploaded; save stores it with the new nickname. */
@RunWith(RobolectricTestRunner.class)
public class MineEditUIActivityTest {

    @Test
    public void uploadsTheAvatarAndSavesTheProfile() throws Exception {
        MeTestSupport.login("edit@mail.test");
        Account account = MeTestSupport.account("edit@mail.test");
        account.nickname = "Old Name";
        MineEditUIActivity activity = (MineEditUIActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), MineEditUIActivity.class));
        EditText nickname = activity.findViewById(R.id.etNickName);
        // The name is set only on the backend, so the field shows it only after the editor loads;
        // the wait allows up to 15 seconds.
        AppHost.waitFor(() -> "Old Name".contentEquals(nickname.getText()), 15_000);

        File image = new File(activity.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 40 by 40 image saved as JPEG at quality 90, so the picker receives a real
            // file it can decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.imagePicker.openAlbum();
        ShadowActivity shadow = Shadows.shadowOf((Activity) activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Answers the album request with RESULT_OK and the file's Uri as data, as a gallery would.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        java.util.Map<String, byte[]> uploads = AppHost.backend().state().uploads;
        AppHost.waitFor(() -> !uploads.isEmpty(), 15_000);
        // A short extra idle so the upload's answer is applied before save is tapped.
        AppHost.idle(300);

        nickname.setText("New Name");
        activity.findViewById(R.id.tvSave).performClick();
        AppHost.waitFor(() -> "New Name".equals(account.nickname), 15_000);
        // The avatar saved with the profile points at the stub backend's upload path.
        assertTrue(account.avatar.contains("files/upload/"));
    }
}
