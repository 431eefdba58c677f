/*
 * Shows a bottom sheet of extra book actions: share, customer service, close, and a per-book
 * auto-unlock toggle. setup sizes the window, picks the day or night layout and then calls
 * initViews. initViews binds the views and sends every click to onClick, and updateTheme later
 * recolors those same views. Share and auto-unlock results reach the caller only through the
 * OnMoreActionListener given to setMoreActionListener. The auto-unlock choice is also written to
 * preferences under a key built from bookId.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;

import app.base.BaseDialog;
import app.service.OnlineServiceManager;
import app.util.UserPrefs;

import androidx.core.content.ContextCompat;

public class BookMoreDialog extends BaseDialog {
    public TextView shareView;
    public TextView customerServiceView;
    public Context context;
    public LinearLayout contentLayout;
    public int bookId;
    public boolean nightMode;
    public OnMoreActionListener listener;
    public ImageView dismissView;
    public boolean isChecked = false;
    public ImageView autoUnlockView;

    public BookMoreDialog(Context context, int bookId, boolean nightMode,
                          boolean isChecked) {
        super(context);
        this.context = context;
        this.bookId = bookId;
        this.nightMode = nightMode;
    }

    @Override
    public void setup(Bundle b, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        // The window is full width and as tall as its content, and it is anchored to the bottom,
        // so the sheet spans the screen from edge to edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The layout is picked from nightMode only at this point, and a later nightMode change
        // reaches the views only through updateTheme's colors. initViews must run after
        // setContentView because its lookups need the inflated content.
        setContentView(nightMode ? R.layout.chapters_dialog_book_more_night :
                R.layout.chapters_dialog_book_more);
        initViews();
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.ll_content);
        shareView = findViewById(R.id.tv_share);
        customerServiceView = findViewById(R.id.tv_customer_service);
        dismissView = findViewById(R.id.iv_dismiss);
        ChapterImageLoader.loadLocalImage(dismissView, "chapters_ic_dialog_dismiss");
        customerServiceView.setOnClickListener(this::onClick);
        dismissView.setOnClickListener(this::onClick);
        shareView.setOnClickListener(this::onClick);

        autoUnlockView = findViewById(R.id.iv_auto_unlock);
        ((View) autoUnlockView.getParent()).setVisibility(View.GONE);
        ClickUtils.applySingleDebouncing(autoUnlockView, this::onClick);

        // Share is shown by default and is hidden only when the stored isShareOpenFlag preference
        // is false.
        if (UserPrefs.getBoolean2("isShareOpenFlag", true)) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // Each action closes the sheet first and then acts; with no listener set, share
                // only closes the sheet.
                dismiss();
                if (listener != null)
                    listener.onShareClick();
                break;
            case R.id.tv_customer_service:
                dismiss();
                OnlineServiceManager.getInstance().openCustomerService();
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.iv_auto_unlock:
                // Only an unselected icon reacts, so the toggle can only turn on. The icon becomes
                // selected, the preference is set to true (is_auto_unlock_42 for bookId 42), and
                // the listener receives true. A second tap does nothing.
                if (!autoUnlockView.isSelected()) {
                    autoUnlockView.setSelected(!autoUnlockView.isSelected());
                    String key = "is_auto_unlock_" + bookId;
                    UserPrefs.putAppPreference(key, autoUnlockView.isSelected());
                    if (listener != null)
                        listener.onAutoUnlockChanged(autoUnlockView.isSelected());
                }
                break;
        }
    }

    public void setMoreActionListener(OnMoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * show is called before the fields change, and the views are recolored after. updateTheme uses
     * contentLayout and the two text views, so initViews must have bound them by then.
     */
    public void showWithNight(boolean nightMode, boolean isChecked) {
        super.show();
        this.nightMode = nightMode;
        this.isChecked = isChecked;
        updateTheme();
    }

    public void updateTheme() {
        if (nightMode) {
            contentLayout.setBackgroundResource(R.drawable.chapters_bg_pay_dialog_night);
            shareView.setTextColor(ContextCompat.getColor(context, R.color.chapters_top_up_fb1));
            customerServiceView.setTextColor(ContextCompat.getColor(context,
                    R.color.chapters_top_up_fb1));
        } else {
            contentLayout.setBackgroundResource(R.drawable.chapters_bg_pay_dialog);
            shareView.setTextColor(ContextCompat.getColor(context,
                    R.color.chapters_book_page_font));
            customerServiceView.setTextColor(ContextCompat.getColor(context,
                    R.color.chapters_book_page_font));
        }
    }

    public interface OnMoreActionListener {
        void onShareClick();

        void onAutoUnlockChanged(boolean isAuto);
    }
}
