/*
 * Lets the user view and edit their profile: avatar, nickname, gender, birthday and email. On
 * creation it adds hint-toggling text watchers, builds the avatar-source, gender and birthday
 * pickers, and asks the presenter for the profile. The presenter replies through setProfile, which
 * fills the fields and the shared headPath, gender and emailRegister state. A picked image is
 * compressed with Luban and uploaded by the presenter, and setModifyImage then replaces headPath.
 * Saving checks the nickname and email, sends the field values and that state to the presenter,
 * and setUpdate closes the screen.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogGenderView;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogHeadView;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogTopUpView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import app.presenter.ProfileEditPresenter;
import app.presenter.ProfileEditPresenterImpl;
import app.presenter.ProfileEditView;

import app.request.TimePickerBuilder;

import app.ui.ErrorViewHelper;

import app.util.ImageLoader;
import app.util.LogHelper;
import util.PhotoPicker;
import app.util.SoftKeyboardAdjuster;
import app.util.TextHelper;
import app.util.UiUtils;

import androidx.core.content.ContextCompat;
import top.zibin.luban.OnCompressListener;
import date.DateHelper;
import widget.TimePickerView;

import top.zibin.luban.Luban;

/**
 * 🔹 类名：编辑个人信息
 */
@SuppressLint("NonConstantResourceId")
public class MineEditUIActivity extends BaseMvpActivity<ProfileEditPresenter> implements ProfileEditView {

  @BindView(R.id.scScrollView)
  ScrollView scScrollView;

  @BindView(R.id.tvId)
  AppCompatTextView tvId;

  @BindView(R.id.etNickName)
  AppCompatEditText etNickName;

  @BindView(R.id.tvHintNickName)
  AppCompatTextView tvHintNickName;

  @BindView(R.id.tvGender)
  AppCompatTextView tvGender;

  @BindView(R.id.tvBirthday)
  AppCompatTextView tvBirthday;

  @BindView(R.id.etEmail)
  AppCompatEditText etEmail;

  @BindView(R.id.tvHintEmail)
  AppCompatTextView tvHintEmail;

  @BindView(R.id.tvEmailAddress)
  AppCompatTextView tvEmailAddress;

  @BindView(R.id.ivHead)
  AppCompatImageView ivHead;

  @BindView(R.id.iv_camera)
  ImageView ivCamera;

  public DialogHeadView headDialog;

  public DialogGenderView genderDialog;

  public TimePickerView birthdayPicker;

  public String birthdayText;

  /**
   * 1 is male and 2 is female; setProfile also stores other values from the server but leaves the
   * gender label unchanged for them.
   */
  public int gender;

  /**
   * Empty until setProfile runs, then the server avatar path, then the path returned by an upload;
   * saveProfile sends whatever it holds.
   */
  public String headPath = "";

  /**
   * When true, saveProfile skips the email format check.
   */
  public boolean emailRegister;

  public String birthdayDate;

  /**
   * This single picker is attached in initImagePicker and reached through getImagePicker by both
   * avatar-source choices.
   */
  public final PhotoPicker imagePicker = new PhotoPicker();

  @Override
  public void onAfterCreate() {
    super.onAfterCreate();

    // 设置输入内容改变监听
    etNickName.addTextChangedListener(nickNameWatcher);
    // The watchers are added before getProfile, so the setText calls in setProfile also update the
    // hint visibility.
    etEmail.addTextChangedListener(emailWatcher);
    headDialog = new DialogHeadView(this);
    genderDialog = new DialogGenderView(this);

    initBirthdayPicker();
    initImagePicker();
    mPresenter.getProfile();  //获取用户信息
  }

  @Override
  public void initContentView() {
    setContentView(R.layout.chapters_activity_profile);
  }

  @Override
  public ProfileEditPresenter createPresenter() {
    return new ProfileEditPresenterImpl(this);
  }

  public static PhotoPicker getImagePicker(MineEditUIActivity activity) {
    return activity.imagePicker;
  }

  /**
   * 初始化日期选择器
   */
  public final void initBirthdayPicker() {
    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, Calendar.JANUARY, 1);  // 最小值设置为 1900 年 1 月 1 日

    Calendar endDate = Calendar.getInstance();
    // The end of the range is today's date, so a birthday later than today cannot be picked.
    endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));  // 最大值设置为当前日期

    Calendar selectDate = Calendar.getInstance();
    selectDate.set(1995, Calendar.JANUARY, 1);  // 默认选中日期设置为 1995 年 1 月 1 日
    // The visible flags show only year, month and day, and the empty labels add no unit text after
    // the wheel values.
    birthdayPicker = new TimePickerBuilder(this, this::onBirthdaySelected)
            .setVisibleFlags(new boolean[]{true, true, true, false, false, false})
            .setCancelText("Cancel")
            .setSubmitText("Done")
            .setContentGravity(18)
            .setItemTextSizeSelected(18)
            .setDividerColor(ContextCompat.getColor(this, R.color.chapters_dialog_birthday_divider))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.chapters_dialog_birthday_select_text_color))
            .setCancelColor(ContextCompat.getColor(this, R.color.chapters_dialog_birthday_select_cancel_color))
            .setTitleColor(ContextCompat.getColor(this, R.color.chapters_dialog_birthday_select_submit_color))
            .setDividerBackgroundColor(ContextCompat.getColor(this, R.color.chapters_white))
            .setLineSpacingMultiplier(2.3f)
            .setRangeDate(startDate, endDate)  // 最大最小值
            .setDate(selectDate)  //选中时间
            .setCyclic(true)
            .setLabel("", "", "", "", "", "")
            .build();

    // Only when the picker has a dialog is its content stretched to full width at the bottom and
    // given a slide animation and a 0.3 dim.
    Dialog dialog = birthdayPicker.getDialog();
    if (dialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
      params.leftMargin = 0;
      params.rightMargin = 0;
      birthdayPicker.getContentContainer().setLayoutParams(params);
      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0.3f);
      }
    }
  }

  public final void initImagePicker() {
    ChapterImageLoader.loadLocalImage(ivCamera, "chapters_ic_profile_camera");
    // The picker is attached to this activity before any photo or album pick can start from the
    // avatar dialog.
    PhotoPicker kit = getImagePicker(this);
    kit.attach(this);
    kit.setOnPickedListener(this::onImageSelected);
  }

  /**
   * 日期选择完成
   */
  private void onBirthdaySelected(Date date, View view) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // For example, 1 January 1995 is stored as "1995-01-01".
    birthdayDate = sdf.format(date);
    LogHelper.log("onTimeSelect::" + birthdayDate);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    int year = calendar.get(Calendar.YEAR);
    // Calendar months start at 0, so January gives 0 + 1 = 1 and the label becomes "1, " +
    // DateHelper.monthName(1) + ", 1995"; saveProfile sends this displayed text as the birthday.
    int month = calendar.get(Calendar.MONTH) + 1;  // 月份从0开始，所以要加1
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    // 按格式展示
    birthdayText = day + ", " + DateHelper.monthName(month) + ", " + year;
    tvBirthday.setText(birthdayText);

    LogHelper.log("onTimeSelect year::" + year + ", month::" + month + ", day::" + day);
    LogHelper.log("onTimeSelect birthday::" + birthdayText);
  }

  /**
   * Returns null for Kotlin's Unit. If the uri cannot be turned into a file, nothing is uploaded
   * and no loading dialog appears.
   */
  private Unit onImageSelected(Uri uri, Integer type) {
    File file = UriUtils.uri2File(uri);
    if (file == null) {
      return null;
    }
    // This loading dialog is hidden by setModifyImage after an upload, by onError if compression
    // fails, and by getErrorView.
    DialogTopUpView.getInstance().showLoadingDialog("Uploading");
    compressAndUpload(file.getAbsolutePath(), type);
    return null;
  }

  /**
   * 压缩图片并开始上传
   */
  public final void compressAndUpload(String oldImagePath, int type) {
    // Luban does not compress files under 100 KB, and the isNotGif filter makes it pass GIF files
    // through unchanged.
    Luban.with(this)
            .load(oldImagePath)
            .ignoreBy(100)
            .filter(MineEditUIActivity::isNotGif)
            .setCompressListener(new OnCompressListener() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(File newFile) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(newFile.getAbsolutePath(), options);
                // The type value passes through the presenter unchanged and decides in
                // setModifyImage which source the avatar is shown from.
                mPresenter.uploadAvatar(newFile, type);
              }

              @Override
              public void onError(Throwable e) {
                DialogTopUpView.getInstance().hideLoadingDialog();
              }
            })
            .launch();
  }

  /**
   * The check ignores case, so "A.GIF" also returns false; a null or empty path returns false.
   */
  public static boolean isNotGif(String file) {
    return !TextUtils.isEmpty(file) && !file.toLowerCase(Locale.ROOT).endsWith(".gif");
  }


  /**
   * 点击事件
   */
  @OnClick({R.id.tvGender, R.id.tvBirthday, R.id.clHead, R.id.tvSave})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvGender:
        genderDialog.setCallBack(new DialogGenderView.GenderInterface() {
          @Override
          public void clickMale() {
            // Choosing a gender sets the field and the label together, and cancelling leaves both
            // unchanged.
            setGenderValue(MineEditUIActivity.this, 1);
            tvGender.setText("Male");
          }

          @Override
          public void clickFemale() {
            setGenderValue(MineEditUIActivity.this, 2);
            tvGender.setText("Female");
          }

          @Override
          public void clickCancel() {

          }
        }).show();
        break;
      case R.id.tvBirthday:
        birthdayPicker.show();
        break;
      case R.id.tvSave:
        saveProfile();
        break;
      case R.id.clHead:
        headDialog.setCallBack(new DialogHeadView.HeadInterface() {
          // 拍照
          @Override
          public void clickPhotograph() {
            // The camera and the album both return through the same onImageSelected listener.
            getImagePicker(MineEditUIActivity.this).takePhoto(MineEditUIActivity.this);
          }

          // 相册
          @Override
          public void clickPhotoAlbum() {
            getImagePicker(MineEditUIActivity.this).openAlbum();
          }

          @Override
          public void clickCancel() {

          }
        }).show();
        break;
    }
  }

  public static void setGenderValue(MineEditUIActivity activity, int gender) {
    activity.gender = gender;
  }

  public final void saveProfile() {
    // requireNonNull throws if either edit field's text is null.
    String nickName = Objects.requireNonNull(etNickName.getText()).toString().trim();
    String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
    String birthday = tvBirthday.getText().toString().trim();

    if (TextUtils.isEmpty(nickName)) {
      UiUtils.showToast(getString(R.string.chapters_write_your_email_name));
      return;
    }
    // The email format is checked only for accounts not registered by email; for example, with
    // emailRegister false, "abc" is rejected.
    if (!emailRegister && !TextHelper.isEmail(email)) {
      UiUtils.showToast(getString(R.string.chapters_app_email_is_incorrect));
      return;
    }

    // 调用更新个人信息接口
    mPresenter.updateProfile(this, headPath, nickName, gender, birthday, email);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SoftKeyboardAdjuster.attachTo(this);
  }

  public final TextWatcher nickNameWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The hint is visible exactly when the field is empty.
      tvHintNickName.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  public final TextWatcher emailWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      tvHintEmail.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Each dialog is dismissed and cleared only while it is showing; a hidden dialog keeps its
    // reference.
    if (headDialog != null && headDialog.isShowing()) {
      headDialog.dismiss();
      headDialog = null;
    }
    if (genderDialog != null && genderDialog.isShowing()) {
      genderDialog.dismiss();
      genderDialog = null;
    }
  }

  @Override
  public EmptyErrorView getErrorView() {
    // Returns no error view, and calling it also hides the upload loading dialog.
    DialogTopUpView.getInstance().hideLoadingDialog();
    return null;
  }

  @Override
  public void showLoadingDialog() {
    ErrorViewHelper.showEmptyError(this);
  }

  @Override
  public void hideLoadingDialog() {
    ErrorViewHelper.hideErrorViewGone(this);
  }

  public void showLoadingDialog(int errorCode) {
    ErrorViewHelper.showErrorCode(this, errorCode);
  }

  @Override
  public void showEmptyErrorView(String errorMsg, String errorCode) {
    ErrorViewHelper.showErrorView(this, errorMsg, errorCode);
  }

  @Override
  public void hideEmptyErrorView() {
    ErrorViewHelper.hideErrorView(this);
  }

  @Override
  public void showMessage(int stringId) {
    ErrorViewHelper.showMessageCode(this, stringId);
  }

  @Override
  public void showMessage(String message) {
    ErrorViewHelper.showMessageText(this, message);
  }

  @Override
  public void showMessage(String msg, int errorCode) {
    ErrorViewHelper.showMessageIfNotNetwork(this, msg, errorCode);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void setProfile(AccountBean bean) {
    // A null bean leaves every field and the stored state unchanged.
    if (bean != null) {
      this.headPath = bean.getAvatar();
      ImageLoader.loadAvatar(this, ivHead, bean.getAvatar());
      tvId.setText(String.valueOf(bean.getUserId()));
      etNickName.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
      if (bean.getGender() == 1) {
        tvGender.setText("Male");
      } else if (bean.getGender() == 2) {
        tvGender.setText("Female");
      }
      this.gender = bean.getGender();
      tvBirthday.setText(TextUtils.isEmpty(bean.getBirthday()) ? "" : bean.getBirthday());
      etEmail.setText(TextUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail());
      // Decides whether saveProfile checks the email format.
      this.emailRegister = bean.isEmailRegister();
    }
  }


  @Override
  public void setUpdate() {
    finish();
  }

  @Override
  public void setModifyImage(File file, String path, int type) {
    LogHelper.log("setModifyImage headPath = " + path);
    DialogTopUpView.getInstance().hideLoadingDialog();
    this.headPath = path;
    // Type 1 shows the local file, for example right after a camera shot; any other type loads the
    // returned path.
    if (type == 1) {
      ImageLoader.loadAvatar(this, ivHead, file.getAbsolutePath());
    } else {
      ImageLoader.loadAvatar(this, ivHead, path);
    }
  }
}
