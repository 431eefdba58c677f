/*
 * Shows a payment-success dialog whose title color and container background follow a night flag
 * fixed at construction, and notifies SuccessDialogListener when OK is tapped. onCreate inflates
 * the layout and calls bindViews, which stores the views, wires OK and then applies the theme, so
 * applyTheme needs titleText and container bound first. OK dismisses before calling the listener,
 * which may be null.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltavik.chapters.R;

/***
 * 支付成功页面dialog
 */
public class PaySuccessDialog extends Dialog {
  public final boolean night;
  public final int coins;
  public TextView titleText;
  public SuccessDialogListener listener;
  public View container;

  public PaySuccessDialog(Context context, int coins) {
    this(context, false, coins);
  }

  public PaySuccessDialog(Context context, boolean night, int forRemoveLatter) {
    super(context);
    this.night = night;
    this.coins = forRemoveLatter;
  }

  private void onOkClicked(View view) {
    dismiss();
    if (listener != null)
      listener.onConfirm();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A transparent window background leaves the container drawable chosen in applyTheme as the
    // visible backdrop.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.chapters_dialog_pay_success);
    bindViews();
  }

  public final void bindViews() {
    container = findViewById(R.id.dialog_container);
    titleText = findViewById(R.id.tv_title);
    TextView contentText = findViewById(R.id.tv_content);
    contentText.setText(coins);
    findViewById(R.id.tv_ok).setOnClickListener(this::onOkClicked);
    applyTheme(night);
  }

  public void setListener(SuccessDialogListener listener) {
    this.listener = listener;
  }

  /**
   * The argument, not the night field, decides the colors, so a later call can switch themes once
   * the views are bound.
   */
  public void applyTheme(boolean night) {
    if (night) {
      titleText.setTextColor(Color.parseColor("#D3D3D3"));
      container.setBackgroundResource(R.drawable.chapters_bg_pay_dialog_success_night);
    } else {
      titleText.setTextColor(Color.parseColor("#00000A"));
      container.setBackgroundResource(R.drawable.chapters_bg_pay_dialog_success);
    }
  }

  public interface SuccessDialogListener {

    void onConfirm();

  }

}
