/*
 * A search box that combines an edit field, a search icon, a clear icon and an overlaid hint
 * TextView. Every text change is forwarded to an optional SearchMenuListener and toggles the clear
 * icon and hint. IME search, go, done or send actions, or an Enter key-down, submit the text
 * through onSearch. After each change the length cap is re-chosen: 10 when the text passes
 * TextHelper.isNumeric, otherwise 100. Programmatic text set through setInputContent suppresses
 * the onInputChanged callback by toggling callbackEnabled around setText.
 */
package com.teltavik.chapters.page_chapters.search_chapters.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.chapters.R;

import app.util.TextHelper;

/**
 * 搜索框
 */
public class SearchInputView extends ConstraintLayout implements TextWatcher {
    public ImageView clearIcon;
    public ImageView searchIcon;
    public EditText inputView;
    public TextView hintView;
    public SearchMenuListener searchMenuAction;
    /**
     * Cleared only for the duration of setInputContent so that programmatic text does not reach
     * onInputChanged.
     */
    public boolean callbackEnabled = true;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_search_input, this);
        setBackgroundResource(R.drawable.chapters_bg_search_box);
        searchIcon = findViewById(R.id.iv_search);
        clearIcon = findViewById(R.id.iv_clear);
        inputView = findViewById(R.id.et_input);
        hintView = findViewById(R.id.tv_hint);

        searchIcon.setOnClickListener(this::onClick);
        clearIcon.setOnClickListener(this::onClick);
        inputView.addTextChangedListener(this);
        inputView.setOnEditorActionListener(this::onEditorAction);
    }

    public String getInputContent() {
        // Trims surrounding whitespace, whereas onSearch receives the raw untrimmed Editable.
        return inputView.getText().toString().trim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputView.removeTextChangedListener(this);
    }

    /**
     * Only the clear icon acts; clearing through setText runs onTextChanged, which notifies the
     * listener with empty text, hides the clear icon and shows the hint.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                inputView.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is called before the icon and hint visibility update, and the call is
        // skipped when no listener has been set.
        if (searchMenuAction != null && callbackEnabled) {
            searchMenuAction.onInputChanged(s);
        }
        if (TextUtils.isEmpty(s)) {
            clearIcon.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
        } else {
            clearIcon.setVisibility(VISIBLE);
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The filter is replaced after every edit and constrains only later edits, not text
        // already present. For example, "12345" sets a cap of 10 for the next keystroke, while
        // "abc" sets 100.
        if (TextHelper.isNumeric(s.toString())) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    /**
     * Returns true to consume the action even when the text is empty. A listener must already be
     * set once the text is non-empty, because onSearch is called without a null check.
     */
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean isSearch = i == EditorInfo.IME_ACTION_SEARCH
                || i == EditorInfo.IME_ACTION_GO
                || i == EditorInfo.IME_ACTION_DONE
                || i == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN);
        if (isSearch) {
            Editable input = inputView.getText();
            if (!TextUtils.isEmpty(input)) {
                searchMenuAction.onSearch(input);
            }
            return true;
        } else {
            return false;
        }
    }

    public void setSearchMenuAction(SearchMenuListener searchMenuAction) {
        this.searchMenuAction = searchMenuAction;
    }

    public void setInputContent(String content) {
        // Only the listener call is suppressed; the clear icon and hint still update through
        // onTextChanged.
        callbackEnabled = false;
        inputView.setText(content);
        callbackEnabled = true;
    }

    /**
     * Callbacks for an explicit search submission and for each user-driven text change.
     */
    public interface SearchMenuListener {
        /**
         * 搜索
         *
         * @param keyWord 关键词
         */
        void onSearch(CharSequence keyWord);

        /**
         * 输入内容改变
         *
         * @param keyWord 关键词
         */
        void onInputChanged(CharSequence keyWord);
    }
}
