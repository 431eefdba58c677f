/*
 * A feedback text box that inflates an edit field and a counter label, caps what can be typed at
 * maxLength, and shows "current/max" after every change. The length cap is a custom InputFilter
 * installed once in initView that reads maxLength at each edit, so setMaxLength takes effect
 * without reinstalling the filter. setMaxLength must be called before the user types: with the
 * default of zero, the filter drops every insertion. The view also acts as its own TextWatcher,
 * and it removes itself from the edit text when detached from the window.
 */
package com.teltavik.chapters.page_chapters.search_chapters.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.chapters.R;

/**
 * 反馈输入框
 */
public class FeedbackInputView extends LinearLayout implements TextWatcher {
    public EditText inputView;
    public TextView progressView;
    public int maxLength;

    public FeedbackInputView(Context context) {
        this(context, null);
    }

    public FeedbackInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns null to accept the insertion unchanged, "" to reject it, or a prefix that fits.
     * Example: maxLength 10, existing text of 8 chars with 2 being replaced leaves 6 kept, so
     * spaceCount is 4, and a 6-char paste from start 0 is cut to source.subSequence(0, 4).
     */
    private CharSequence filterLength(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength = dest.length();

        int replaceLength = dend - dstart;
        // Characters being replaced (dstart to dend) are about to disappear, so they count as free
        // room.
        int spaceCount = maxLength - (destLength - replaceLength);

        if (spaceCount <= 0) {
            return "";
        }

        if (spaceCount >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + spaceCount);
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_feedback_input, this);
        setBackgroundResource(R.drawable.chapters_bg_feedback_input);
        inputView = findViewById(R.id.et_input);
        progressView = findViewById(R.id.tv_progress);
        inputView.addTextChangedListener(this);
        // The lambda reads the maxLength field at each edit rather than capturing a value, so
        // later setMaxLength calls apply immediately.
        inputView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                filterLength(source, start, end, dest, dstart, dend)});
        inputView.requestFocus();
    }

    /**
     * 获取输入框内容
     *
     * @return 输入内容
     */
    public String getInputContent() {
        return inputView.getText().toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the full text length after the edit, for example "37/200"; the label keeps its
        // layout value until the first change.
        progressView.setText(s.length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置最大长度
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

}
