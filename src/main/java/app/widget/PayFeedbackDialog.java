/*
 * Shows a bottom sheet where the user picks one of three feedback reasons, types extra text for
 * the first two, and reports the choice through ReasonListener. setup picks the night or day
 * layout and calls bindViews, which assigns every view field and routes clicks to onClick, so the
 * click handlers and getters only work after it. Tapping a reason row calls selectReason, which
 * leaves one check icon selected and only that reason's input visible. Submit dismisses, then
 * reads the choice back with getSelectedReason and getReasonText.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialog;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.search_chapters.widget.HintInputView;

/**
 * 反馈理由弹窗
 */

public class PayFeedbackDialog extends BaseDialog {
  public final boolean myNightMode;
  public HintInputView reasonInput1, reasonInput2;
  public ImageView dismissIcon, checkIcon1, checkIcon2, checkIcon3;
  public TextView submitButton;
  public ReasonListener listener;

  public PayFeedbackDialog(Context context) {
    this(context, false);
  }

  public PayFeedbackDialog(Context context, boolean nightMode) {
    super(context);
    this.myNightMode = nightMode;
  }

  @Override
  public void setup(Bundle savedInstanceState, Window window) {
    window.setGravity(Gravity.BOTTOM);
    setCanceledOnTouchOutside(false);
    window.setWindowAnimations(R.style.bottom_dialog_anim_style);
    // The sheet spans the full width and hugs its content height.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(myNightMode ? R.layout.chapters_dialog_pay_feedback_night : R.layout.chapters_dialog_pay_feedback);
    bindViews();
  }

  public final void bindViews() {
    checkIcon1 = findViewById(R.id.iv_check_1);
    checkIcon2 = findViewById(R.id.iv_check_2);
    checkIcon3 = findViewById(R.id.iv_check_3);

    reasonInput1 = findViewById(R.id.hiv_reason_1);
    reasonInput2 = findViewById(R.id.hiv_reason_2);
    submitButton = findViewById(R.id.tv_submit);

    // The assignment inside the call sets dismissIcon, which the listener line below needs; its
    // image is loaded by resource name.
    ChapterImageLoader.
            loadLocalImage(dismissIcon = findViewById(R.id.iv_dismiss), "chapters_ic_dialog_dismiss");

    dismissIcon.setOnClickListener(this::onClick);
    ((View) findViewById(R.id.ll_reason_1)).setOnClickListener(this::onClick);
    ((View) findViewById(R.id.ll_reason_2)).setOnClickListener(this::onClick);
    ((View) findViewById(R.id.ll_reason_3)).setOnClickListener(this::onClick);

    // Debounced through ClickUtils so rapid repeated taps on submit do not reach onClick, and so
    // the listener, more than once.
    ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), this::onClick);
    reasonInput1.setMaxLength(500);
    reasonInput2.setMaxLength(100);

    reasonInput1.setHint(R.string.chapters_please_enter_the_product_price_you_want);
    reasonInput2.setHint(R.string.chapters_please_enter_the_reason_you_don_t_want_to_buy);

    int hintColor;
    int itemColor;
    // Night mode gets a darker hint and lighter input text; submit starts translucent and only
    // turns white in selectReason.
    if (myNightMode) {
      hintColor = Color.parseColor("#4D4D4D");
      itemColor = Color.parseColor("#D3D3D3");
    } else {
      hintColor = Color.parseColor("#C0C0C0");
      itemColor = Color.parseColor("#00000A");
    }
    reasonInput1.setHintColor(hintColor);
    reasonInput2.setHintColor(hintColor);

    reasonInput1.setInputColor(itemColor);
    reasonInput2.setInputColor(itemColor);
    submitButton.setTextColor(Color.parseColor("#3300000A"));
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_dismiss:
        hideKeyboards();
        dismiss();
        break;
      case R.id.ll_reason_1:
        selectReason(checkIcon1, reasonInput1);
        break;
      case R.id.ll_reason_2:
        selectReason(checkIcon2, reasonInput2);
        break;
      case R.id.ll_reason_3:
        selectReason(checkIcon3, null);
        break;
      // With no reason chosen (0) or no listener, submit only closes the sheet. Example: tap row
      // 2, type text, submit, and the listener gets 2 with reasonInput2's content.
      case R.id.tv_submit:
        hideKeyboards();
        dismiss();
        int selectedReason = getSelectedReason();
        // 回调提交
        if (listener != null && selectedReason > 0) {
          listener.onReasonSelected(selectedReason, getReasonText(selectedReason));
        }
        break;
      default:
        break;
    }
  }

  /**
   * 获取原因输入框输入的内容
   *
   * @return 返回内容
   */
  public final String getReasonText(int selectedReason) {
    String text;
    // Reason 3, 0 or any other value yields an empty string, as only reasons 1 and 2 have inputs.
    if (selectedReason == 1) {
      text = reasonInput1.getInputContent();
    } else if (selectedReason == 2) {
      text = reasonInput2.getInputContent();
    } else {
      text = "";
    }
    return text;
  }

  /**
   * 获取所选原因
   *
   * @return 1~3, 没选传0
   */
  public final int getSelectedReason() {
    // Checks the icons in order and returns the first selected one; selectReason leaves only one
    // selected, so tapping row 2 then row 3 returns 3.
    if (checkIcon1.isSelected()) {
      return 1;
    } else if (checkIcon2.isSelected()) {
      return 2;
    } else if (checkIcon3.isSelected()) {
      return 3;
    } else {
      return 0;
    }
  }

  public void setListener(ReasonListener listener) {
    this.listener = listener;
  }

  public final void selectReason(View icon, View input) {
    // Nothing disables submit again, since the rows only switch reasons and never clear them.
    submitButton.setEnabled(true);
    submitButton.setTextColor(Color.parseColor("#ffffff"));
    checkIcon1.setSelected(false);
    checkIcon2.setSelected(false);
    checkIcon3.setSelected(false);
    if (icon != null) {
      icon.setSelected(true);
    }
    reasonInput1.setVisibility(View.GONE);
    reasonInput2.setVisibility(View.GONE);
    // Reason 3 passes null, so both inputs stay hidden.
    if (input != null) {
      input.setVisibility(View.VISIBLE);
    }
  }

  public void hideKeyboards() {
    // The null checks cover calls made before bindViews has assigned the inputs.
    if (reasonInput1 != null)
      KeyboardUtils.hideSoftInput(reasonInput1);
    if (reasonInput2 != null)
      KeyboardUtils.hideSoftInput(reasonInput2);
  }

  /**
   * 回调接口
   */
  public interface ReasonListener {
    /**
     * 选择反馈理由回调
     *
     * @param reason 原因选项 1~3
     */
    void onReasonSelected(int reason, String text);
  }


}
