/*
 * Connects MineFragment's layout views to its fields and sends taps on nine of those views to the
 * fragment's single onViewClicked handler. The constructor looks up every view under the given
 * root by id. A missing view, or a view of the wrong type, throws at once, so the layout must
 * contain each id used here. References to the clickable views are kept in this object so that
 * unbind can later detach their listeners. unbind nulls the fragment's fields and clears those
 * listeners, and it throws if it is called a second time.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  public MineFragment target;

  /**
   * Kept only so unbind can remove the header's click listener; the eight other View fields below
   * play the same role for their own clickable views.
   */
  public View headerView;

  public View bannerCloseView;

  public View passCardBalanceView;

  public View readingHistoryView;

  public View settingsView;

  public View followUsView;

  public View readPreferenceView;

  public View contactUsView;

  public View onlineServiceView;

  /**
   * source is the root searched for every id; the target must outlive this call because every
   * click listener captures it and calls target.onViewClicked.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // The description names both the field and the method, so an error for a missing view says
    // what required it.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = view;
    headerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been re-enabled on the next main-thread pass, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", DrawableIndicator.class);
    // The view is found once and then cast, so the same instance serves as the fragment field and
    // as the click target stored in bannerCloseView.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onViewClicked'");
    target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    bannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups: no listener is attached, and each throws if the id is absent or the view
    // is not of the given class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.ivLoginEnter = Utils.findRequiredViewAsType(source, R.id.iv_login_enter, "field 'ivLoginEnter'", ImageView.class);
    target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'tvCoinsCount'", TextView.class);
    target.tvBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_count, "field 'tvBonusCount'", TextView.class);
    target.tvPassCardCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_count, "field 'tvPassCardCount'", TextView.class);
    target.llEarnBonus = Utils.findRequiredViewAsType(source, R.id.ll_earn_bonus, "field 'llEarnBonus'", LinearLayoutCompat.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivMembership = Utils.findRequiredViewAsType(source, R.id.iv_membership, "field 'ivMembership'", ImageView.class);
    target.ivMineTopUp = Utils.findRequiredViewAsType(source, R.id.iv_mine_top_up, "field 'ivMineTopUp'", ImageView.class);
    target.ivMineEarn = Utils.findRequiredViewAsType(source, R.id.iv_mine_earn, "field 'ivMineEarn'", ImageView.class);
    target.ivOnlineService = Utils.findRequiredViewAsType(source, R.id.iv_online_service, "field 'ivOnlineService'", ImageView.class);
    target.ivReadingHistory = Utils.findRequiredViewAsType(source, R.id.iv_reading_history, "field 'ivReadingHistory'", ImageView.class);
    target.ivMinePref = Utils.findRequiredViewAsType(source, R.id.iv_mine_pref, "field 'ivMinePref'", ImageView.class);
    target.ivMineFeedback = Utils.findRequiredViewAsType(source, R.id.iv_mine_feedback, "field 'ivMineFeedback'", ImageView.class);
    target.ivFollowUs = Utils.findRequiredViewAsType(source, R.id.iv_follow_us, "field 'ivFollowUs'", ImageView.class);
    target.ivContactUs = Utils.findRequiredViewAsType(source, R.id.iv_contact_us, "field 'ivContactUs'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvBonusToCollected = Utils.findRequiredViewAsType(source, R.id.tv_bonus_to_collected, "field 'tvBonusToCollected'", TextView.class);
    target.llMembership = Utils.findRequiredViewAsType(source, R.id.ll_membership, "field 'llMembership'", LinearLayoutCompat.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTop'", LinearLayoutCompat.class);
    target.coinsLayout = Utils.findRequiredViewAsType(source, R.id.coins_layout, "field 'coinsLayout'", LinearLayout.class);
    target.passcardLayout = Utils.findRequiredViewAsType(source, R.id.pass_card_layout, "field 'passcardLayout'", LinearLayout.class);
    target.bonusLayout = Utils.findRequiredViewAsType(source, R.id.bonus_layout, "field 'bonusLayout'", LinearLayout.class);
    // The message_count id is bound as a ShapeTextView, so that view in the layout must be of that
    // class or one derived from it.
    target.tvMessageCounts = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'tvMessageCounts'", ShapeTextView.class);
    target.ivAvatarShadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'ivAvatarShadow'", ImageView.class);
    // This view and the six after it have no field on the fragment; they are looked up only to
    // attach the click handler and are stored here only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_pass_card_balance, "method 'onViewClicked'");
    passCardBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reading_history, "method 'onViewClicked'");
    readingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
    followUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_preference, "method 'onViewClicked'");
    readPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onViewClicked'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: the fragment's view fields are cleared first, then each stored
   * clickable view loses its listener and its reference.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llHeader = null;
    target.mBanner = null;
    target.mBannerIndicator = null;
    target.ivBannerClose = null;
    target.ivAvatar = null;
    target.tvAccount = null;
    target.tvLoginHint = null;
    target.ivLoginEnter = null;
    target.tvCoinsCount = null;
    target.tvBonusCount = null;
    target.tvPassCardCount = null;
    target.llEarnBonus = null;
    target.emptyErrorView = null;
    target.ivVip = null;
    target.ivMembership = null;
    target.ivMineTopUp = null;
    target.ivMineEarn = null;
    target.ivOnlineService = null;
    target.ivReadingHistory = null;
    target.ivMinePref = null;
    target.ivMineFeedback = null;
    target.ivFollowUs = null;
    target.ivContactUs = null;
    target.ivSetting = null;
    target.tvExpireTime = null;
    target.tvBonusToCollected = null;
    target.llMembership = null;
    target.llTop = null;
    target.coinsLayout = null;
    target.passcardLayout = null;
    target.bonusLayout = null;
    target.tvMessageCounts = null;
    target.ivAvatarShadow = null;

    // The anonymous listeners hold the fragment, so removing them stops these views from keeping
    // the fragment reachable after unbinding.
    headerView.setOnClickListener(null);
    headerView = null;
    bannerCloseView.setOnClickListener(null);
    bannerCloseView = null;
    passCardBalanceView.setOnClickListener(null);
    passCardBalanceView = null;
    readingHistoryView.setOnClickListener(null);
    readingHistoryView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    followUsView.setOnClickListener(null);
    followUsView = null;
    readPreferenceView.setOnClickListener(null);
    readPreferenceView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}
