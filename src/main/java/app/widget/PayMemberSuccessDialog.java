/*
 * Shows a payment success dialog with a coin count that outside taps do not close, and notifies
 * MemberSuccessListener when OK is tapped. setup inflates the layout, and bindViews stores the
 * views and wires OK, which dismisses before calling any listener.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.base.BaseDialog;

import com.teltavik.chapters.R;

public class PayMemberSuccessDialog extends BaseDialog {
  public TextView titleText, receiveCoinsText;
  public MemberSuccessListener listener;
  public View container;

  public PayMemberSuccessDialog(Context context) {
    super(context);
  }

  private void onOkClicked(View view) {
    dismiss();
    if (listener != null)
      listener.onConfirm();
  }

  @Override
  public void setup(Bundle savedInstanceState, Window window) {
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.chapters_dialog_pay_member_success);
    bindViews();
  }

  public final void bindViews() {
    container = findViewById(R.id.dialog_container);
    titleText = findViewById(R.id.tv_title);
    TextView contentText = findViewById(R.id.tv_content);
    receiveCoinsText = findViewById(R.id.tv_receive_coins);
    findViewById(R.id.tv_ok).setOnClickListener(this::onOkClicked);
  }

  /**
   * 设置回调
   */
  public void setListener(MemberSuccessListener listener) {
    this.listener = listener;
  }

  /**
   * 展示弹窗带金币数量
   */
  public void showWithCoins(String coinsNumber) {
    // The count is set after super.show() because receiveCoinsText is only assigned by bindViews
    // during setup.
    super.show();
    receiveCoinsText.setText(coinsNumber);
  }

  public interface MemberSuccessListener {
    void onConfirm();
  }

}
