/*
 * Profile editing contract: upload an avatar file with a type, fetch the profile, and save the
 * edited profile fields.
 */
package app.presenter;

import android.content.Context;

import app.ui.MvpPresenter;

import java.io.File;

public interface ProfileEditPresenter extends MvpPresenter {
    void uploadAvatar(File file, int type);

    void getProfile();

    void updateProfile(Context context, String avatar, String nickName, int gender, String birthday, String email);
}
