/*
 * View for profile editing: shows the loaded profile, confirms a save, and receives an uploaded
 * image's path with its type.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.ui.MvpView;

import java.io.File;

public interface ProfileEditView extends MvpView {
    void setProfile(AccountBean accountBean);

    void setUpdate();

    void setModifyImage(File file, String filePath, int type);
}
