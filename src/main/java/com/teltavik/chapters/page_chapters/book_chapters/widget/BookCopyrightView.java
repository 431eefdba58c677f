package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import book.reader.BookBackgroundManager;
import app.reader.ReaderSettings;
import app.util.DeviceUtils;
import app.util.UserPrefs;
import app.util.ViewUtils;

public class BookCopyrightView extends ConstraintLayout {

    public TextView titleView;
    public TextView authorView;
    public TextView copyrightView;
    public TextView emailView;

    public BookCopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_copyright_view, this);
        titleView = findViewById(R.id.tv_book_name);
        authorView = findViewById(R.id.tv_author_name);
        copyrightView = findViewById(R.id.tv_copy_right);
        emailView = findViewById(R.id.tv_email_link);

        // The click handler keeps the address read here, with the string resource as fallback.
        // setEmailHintText rereads the preference on every bind.
        String email = UserPrefs.getString2("service_email", getContext().getString(R.string.chapters_email_contact_us));
        emailView.setOnClickListener(view -> openEmail(email, view));
    }

    public void bind(
            String bookName,
            String authorName,
            String copyright
    ) {
        titleView.setText(bookName);
        int textColor = getTextColor();
        titleView.setTextColor(textColor);
        authorView.setTextColor(textColor);

        // The author line is hidden and the email prompt shown in its place only when both values
        // are empty.
        if (TextUtils.isEmpty(copyright) && TextUtils.isEmpty(authorName)) {
            authorView.setVisibility(View.GONE);
            copyrightView.setVisibility(View.GONE);
            emailView.setVisibility(View.VISIBLE);
            setEmailHintText(textColor);
        } else {
            authorView.setVisibility(View.VISIBLE);
            copyrightView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.GONE);

            if (TextUtils.isEmpty(copyright)) {
                authorView.setText("@" + authorName);
                setCopyrightText(textColor, "");
            } else {
                if (TextUtils.isEmpty(authorName)) {
                    authorView.setText("@" + copyright);
                } else {
                    authorView.setText("@" + authorName);
                }
                setCopyrightText(textColor, copyright);
            }
        }
    }

    /**
     * Hit test on the email view, delegated to ViewUtils.isTouchInside.
     */
    public boolean isEmailTouched(MotionEvent event) {
        return ViewUtils.isTouchInside(emailView, event);
    }

    public final void setEmailHintText(
            int textColor
    ) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString span_hint = new SpannableString("If you think the current content violates your copyrights, please contact us at ");
        // The hint uses the page text color, while the address uses the theme color with an
        // underline.
        span_hint.setSpan(new ForegroundColorSpan(textColor), 0, span_hint.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        int primaryColor = ContextCompat.getColor(getContext(), R.color.chapters_theme_color);

        String email = UserPrefs.getString2("service_email", getContext().getString(R.string.chapters_email_contact_us));
        SpannableString span_email = new SpannableString(email);
        span_email.setSpan(new ForegroundColorSpan(primaryColor), 0, span_email.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span_email.setSpan(new UnderlineSpan(), 0, span_email.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.append(span_hint);
        builder.append(span_email);
        emailView.setText(builder);
    }

    public final void setCopyrightText(
            int textColor, String copyright
    ) {
        // Both branches end with the same notice. The non-empty branch prefixes the holder in the
        // theme color. The space before "authorized" exists only there, so the empty case does not
        // start with a blank.
        if (!TextUtils.isEmpty(copyright)) {
            int primaryColor = ContextCompat.getColor(getContext(), R.color.chapters_theme_color);

            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString span_authorName = new SpannableString(copyright);
            span_authorName.setSpan(new ForegroundColorSpan(primaryColor), 0, span_authorName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            String appName = getContext().getString(R.string.chapters_app_name);
            SpannableString span_endding = new SpannableString(" authorized the book to " + appName + ".\nAll rights reserved.");
            span_endding.setSpan(new ForegroundColorSpan(textColor), 0, span_endding.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.append(span_authorName);
            builder.append(span_endding);
            copyrightView.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String appName = getContext().getString(R.string.chapters_app_name);
            SpannableString span_endding = new SpannableString("authorized the book to " + appName + ".\nAll rights reserved.");
            span_endding.setSpan(new ForegroundColorSpan(textColor), 0, span_endding.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.append(span_endding);
            copyrightView.setText(builder);
        }

    }

    private int getTextColor() {
        int textColor;
        // Image backgrounds carry their own text color string. Color backgrounds use a resource
        // when bgDarkMode is 0 and otherwise the hex from BookBackgroundManager.getNightFontHex.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        BookBackgroundBean style = ReaderSettings.getInstance().getPageStyle();

        if (style.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(style.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = style.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                textColor = ContextCompat.getColor(getContext(), R.color.chapters_book_page_font_night);
            } else {
                textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(backgroundColor));
            }
        }

        return textColor;
    }

    /**
     * Starts the feedback email through DeviceUtils.sendFeedbackEmail, using the tapped view's
     * context.
     */
    public static void openEmail(String email, View view) {
        DeviceUtils.sendFeedbackEmail(view.getContext(), email);
    }
}
