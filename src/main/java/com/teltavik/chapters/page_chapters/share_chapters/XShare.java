/*
 * A bottom-sheet dialog for sharing a book, plus a Builder that assembles its content.
 * createDialog inflates the share layout, binds its views into the Builder's fields, applies the
 * dark or light theme, fills in book details, and hands the view to a new XShare, whose setup uses
 * it as the content view. The Builder's click handlers copy a book link to the clipboard, open the
 * Facebook share dialog, or send a text intent aimed at the Instagram or WhatsApp package. The
 * Facebook, Instagram and WhatsApp paths all share a Base64-encoded book-info link from
 * buildShareUri. setBookDetails and setDarkMode must run before createDialog, because createDialog
 * reads both, and the handlers rely on shareDialog, which only createDialog assigns.
 */
package com.teltavik.chapters.page_chapters.share_chapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;

import app.api.HttpManager;
import app.api.ServiceManager;

import app.rx.MainScheduler;

import app.loader.PageLoaderBridge;

import app.base.BaseDialog;

import com.facebook.FacebookSdk;

import com.blankj.utilcode.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.TextHelper;
import app.util.UiUtils;

import app.account.AccountHelper;

import app.config.AppUrls;

/**
 * 分享
 */
public class XShare extends BaseDialog {
    /**
     * setup passes this view to setContentView, so it must be attached before setup runs.
     */
    public View shareView;

    public XShare(Context context) {
        super(context);
    }

    public static void attachView(XShare dialog, View view) {
        dialog.setShareView(view);
    }

    @Override
    public void setup(Bundle savedInstanceState, Window window) {
        // Anchors the dialog to the bottom at full width and content height, with the bottom
        // animation style and dismissal on an outside touch.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(shareView);
    }

    public final void setShareView(View shareView) {
        this.shareView = shareView;
    }

    /**
     * Fields marked BindView are filled by the binding class when createDialog calls
     * ButterKnife.bind. The IAccountState methods all delegate to AccountHelper with this Builder.
     */
    @SuppressLint("NonConstantResourceId")
    public static class Builder implements IAccountState {
        @BindView(R.id.tv_name)
        TextView mBookName;
        @BindView(R.id.tv_type)
        TextView mBookType;
        @BindView(R.id.tv_status)
        TextView mBookStatus;
        @BindView(R.id.iv_image)
        ImageView mBookImage;
        @BindView(R.id.tv_facebook)
        TextView mFacebook;
        @BindView(R.id.tv_instagram)
        TextView mInstagram;
        @BindView(R.id.tv_whatsapp)
        TextView mWhatsApp;
        @BindView(R.id.tv_copy_link)
        TextView mCopyLink;
        @BindView(R.id.iv_close)
        ImageView mClose;
        @BindView(R.id.v_content_background)
        View mContentBackground;
        /**
         * Serves as the context for inflation, image loading, the Facebook dialog and intent
         * resolution.
         */
        public final Activity activity;
        public XShare shareDialog;
        public BookDetailsBean bookDetails;
        public boolean darkMode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBookDetails(BookDetailsBean bookDetails) {
            this.bookDetails = bookDetails;
            return this;
        }

        public Builder setDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        /**
         * The null check is on the field while the values come from the parameter; createDialog
         * passes the field itself, so both refer to the same object there.
         */
        public final void showBookDetails(BookDetailsBean book) {
            if (bookDetails != null) {
                // Loads the cover into the image view with rounded corners of radius 7, then shows
                // the types joined by single spaces.
                ImageLoader.loadRoundedCover(activity, mBookImage, book.getCover(), 7);
                mBookName.setText(book.getBookName());
                mBookStatus.setText(book.getStateName());
                mBookType.setText(TextHelper.join(book.getTypes(), " "));
            }
        }

        public final void applyDarkMode(boolean darkMode) {
            // Only the book name text colour changes with the theme; the close icon, the four
            // share icons (each set as a top compound drawable) and the panel background switch
            // between dark and light resources.
            int textColor = Color.parseColor(darkMode ? "#ffffff" : "#000000");
            mBookName.setTextColor(textColor);
            mClose.setImageResource(darkMode ? R.drawable.chapters_icon_share_close_dark : R.drawable.chapters_icon_share_close);
            mFacebook.setCompoundDrawablesWithIntrinsicBounds(0, darkMode ? R.drawable.chapters_icon_facebook_dark : R.drawable.chapters_icon_facebook, 0, 0);
            mInstagram.setCompoundDrawablesWithIntrinsicBounds(0, darkMode ? R.drawable.chapters_icon_instagram_dark : R.drawable.chapters_icon_instagram, 0, 0);
            mWhatsApp.setCompoundDrawablesWithIntrinsicBounds(0, darkMode ? R.drawable.chapters_icon_whatsapp_dark : R.drawable.chapters_icon_whatsapp, 0, 0);
            mCopyLink.setCompoundDrawablesWithIntrinsicBounds(0, darkMode ? R.drawable.chapters_icon_copy_link_dark : R.drawable.chapters_icon_copy_link, 0, 0);
            mContentBackground.setBackgroundResource(darkMode ? R.drawable.chapters_bg_share_dialog_dark : R.drawable.chapters_bg_share_dialog);
        }

        /**
         * Requires createDialog to have run, since shareDialog is only assigned there.
         */
        @OnClick
        public void close() {
            shareDialog.dismiss();
        }

        @OnClick
        public void copyLink() {
            // With no book details the id stays empty and the link still gets copied.
            String bookId = "";
            if (bookDetails != null) {
                bookId = bookDetails.getBookId() + "";
            }
            StringBuilder builder = new StringBuilder();
            // The result has the form "<appVersion>/chapters/android".
            String xAppInfo = builder.append(HttpManager.getInstance().appVersion).append("/").append("chapters").append("/android").toString();
            String link = Uri.parse("https://h5.bookapp.example/#/bookShare?bookId=" + bookId
                    + "&xAppInfo=" + xAppInfo).toString();
            ClipboardUtils.copyText(link);
            UiUtils.showToastById(R.string.chapters_copy_success);
            shareDialog.dismiss();
        }

        @OnClick
        public void shareFacebook() {
            // Returns without dismissing when there are no book details, or when the Facebook SDK
            // is not initialized, in which case it only logs.
            if (bookDetails == null) {
                return;
            }
            if (!FacebookSdk.isInitialized()) {
                LogUtils.e("Facebook not initialized...");
                return;
            }

            // The link from buildShareUri is the shared URL, and the book name is the quote.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(buildShareUri())
                    .setQuote(bookDetails.getBookName())
                    .build();

            ShareDialog dialog = new ShareDialog(activity);
            dialog.show(content);

            shareDialog.dismiss();
            reportShare(1);
        }

        @OnClick
        public void shareInstagram() {
            // There is no guard on bookDetails here; buildShareUri falls back to empty values.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.instagram.android");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            // resolveActivity is null when no activity in the named package can take the intent;
            // the toast is shown and the sheet stays open.
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                reportShare(3);
                activity.startActivity(sendIntent);
                shareDialog.dismiss();
            } else {
                UiUtils.showToast("Instagram is not installed");
            }
        }

        @OnClick
        public void shareWhatsApp() {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            // As with Instagram, the share is reported and the sheet dismissed only when the
            // targeted app can handle the intent.
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                reportShare(2);
                activity.startActivity(sendIntent);
                shareDialog.dismiss();
            } else {
                UiUtils.showToast("WhatsApp is not installed");
            }
        }

        /**
         * Example: id 42, name "Moon", cover "c.jpg" and an empty intro give
         * "bookId=42&bookName=Moon&cover=c.jpg&decs=Moon
         * Chapters&xAppInfo=<appVersion>/chapters/android". That string is Base64-encoded on a
         * single line, and Uri.encode then escapes the '+', '/' and '=' characters before the
         * result is appended to shareBaseUrl.
         */
        public final Uri buildShareUri() {
            StringBuilder builder = new StringBuilder();
            String xAppInfo = builder.append(HttpManager.getInstance().appVersion).append("/").append("chapters").append("/android").toString();
            String bookId = "";
            String cover = "";
            String des = buildDescription();
            if (bookDetails != null) {
                bookId = bookDetails.getBookId() + "";
                cover = bookDetails.getCover();
            }
            // Without details, id, name and cover are all empty strings, while the description
            // still falls back to "Chapters".
            String bookName = bookDetails == null ? "" : bookDetails.getBookName();
            String info = "bookId=" + bookId
                    + "&bookName=" + bookName
                    + "&cover=" + cover
                    + "&decs=" + des
                    + "&xAppInfo=" + xAppInfo;
            // getBytes uses the platform default charset, which is UTF-8 on Android; NO_WRAP keeps
            // the output free of line breaks so it fits in a query value.
            String bookInfo = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            String path = AppUrls.shareBaseUrl + "admin/fbshare?bookInfo=" + Uri.encode(bookInfo);
            return Uri.parse(path);
        }

        /**
         * The intro is used whole up to 100 characters; exactly 100 still passes unchanged.
         * Without details the result is "Chapters", and with an empty intro it is the book name
         * plus " Chapters".
         */
        public final String buildDescription() {
            String description;
            if (bookDetails == null) {
                description = "Chapters";
            } else if (TextUtils.isEmpty(bookDetails.getIntro())) {
                description = bookDetails.getBookName() + " Chapters";
            } else if (bookDetails.getIntro().length() > 100) {
                // For a 150-character intro, the first 99 characters are kept and cut back to the
                // last space, then "..." is appended, so the result is at most 102 characters. If
                // there is no space, all 99 characters are kept.
                description = bookDetails.getIntro().substring(0, 99);
                // cut at the last word boundary when there is one
                int lastSpace = description.lastIndexOf(" ");
                if (lastSpace >= 0) {
                    description = description.substring(0, lastSpace);
                }
                description = description + "...";
            } else {
                description = bookDetails.getIntro();
            }
            return description;
        }

        /**
         * Calls submitStatus through the page-loader and main-scheduler transformers. The
         * subscription is not stored, success goes to onBookAdded, and errors only print a stack
         * trace.
         */
        public final void reportShare(int type) {
            ServiceManager.getInstance().getService()
                    .submitStatus()
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(Builder::onBookAdded, Throwable::printStackTrace);
        }

        public static void onBookAdded(AddBookshelf bookshelf) {
        }

        @Override
        public String getUserToken() {
            return AccountHelper.getUserToken(this);
        }

        @Override
        public boolean isLogin() {
            return AccountHelper.isLogin(this);
        }

        @Override
        public void saveAccountInfo(LoginResultBean result, boolean updateUserInfo) {
            AccountHelper.saveAccountInfo(this, result, updateUserInfo);
        }

        /**
         * The order matters: the views must be bound before applyDarkMode and showBookDetails
         * write to them, and the view is inflated with a null root, which is why the lint warning
         * is suppressed.
         */
        public XShare createDialog() {
            @SuppressLint("InflateParams")
            View view = View.inflate(activity, R.layout.chapters_dialog_share, null);
            ButterKnife.bind(this, view);

            applyDarkMode(darkMode);
            showBookDetails(bookDetails);

            // Assigns shareDialog, which close, copyLink and the share handlers dismiss.
            shareDialog = new XShare(activity);
            attachView(shareDialog, view);
            return shareDialog;
        }

    }
}
