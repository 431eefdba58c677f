/*
 * An input box whose hint is a separate TextView layered over the EditText inside a FrameLayout,
 * rather than the EditText's own hint. The view watches its own edit field and shows the hint only
 * while the text is empty. It also exposes setters for hint text and colours, a length cap, and a
 * way to set content with the caret at the end.
 */
package com.teltavik.chapters.page_chapters.search_chapters.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltavik.chapters.R;

public class HintInputView extends FrameLayout implements TextWatcher {

    public TextView hintView;
    public EditText inputView;
    public int maxLength;

    public HintInputView(Context context) {
        this(context, null);
    }

    public HintInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_hint_input, this);
        hintView = findViewById(R.id.tv_hint);
        inputView = findViewById(R.id.et_input);
        inputView.addTextChangedListener(this);
    }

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
        // TextUtils.isEmpty is true for null or zero length, so any single character, even a
        // space, hides the hint.
        if (TextUtils.isEmpty(s)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setHint(int resId) {
        hintView.setText(resId);
    }

    public void setHint(String text) {
        hintView.setText(text);
    }

    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public void setInputColor(int color) {
        inputView.setTextColor(color);
    }

    /**
     * 设置最大长度
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        // The field is only stored; the cap that applies comes from the LengthFilter below.
        this.maxLength = maxLength;
        // Replaces the whole filter array with one standard LengthFilter, so any filter set
        // earlier on inputView is dropped.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputContent(String content) {
        inputView.setText(content);
        // Moves the caret to the end of the new text; content must be non-null because its length
        // is read.
        inputView.setSelection(content.length());
    }

}
