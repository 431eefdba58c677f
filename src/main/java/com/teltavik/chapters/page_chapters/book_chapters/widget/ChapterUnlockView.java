/*
 * Builds the panel shown over a locked chapter in the reader. It inflates one layout, shows the
 * chapter's name and preview and the stored coin and bonus balances, and picks one way to unlock
 * from those balances and the chapter's costs. bindData is the entry point for each chapter: it
 * fills the id and cost fields, then updateUnlockButton sets unlockType, and the click handlers
 * later read those same fields to tell the UnlockActionListener what to do. updatePassCard and
 * updateTheme can also be called on their own to refresh the pass-card row or the colours. The
 * static useBonusUnlock flag is shared by every instance and by getUnlockType, so it shapes both
 * the button choice and the bonus tip.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import book.reader.BookBackgroundManager;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.PassCardTipsDialog;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;

import java.util.Locale;

import app.page.TxtPage;
import app.reader.ReaderSettings;
import app.service.OnlineServiceManager;
import app.util.UserPrefs;
import app.util.ViewUtils;

public class ChapterUnlockView extends ConstraintLayout {
    /**
     * Static, so every instance and the static getUnlockType share one flag; setUseBonusUnlock on
     * any view changes them all. It must not be null, because it is unboxed in boolean
     * expressions.
     */
    public static Boolean useBonusUnlock = true;//是否使用赠币解锁
    public View dividerView;
    public TextView chapterNameText;
    public ImageView autoUnlockIcon;
    public TextView autoUnlockText;
    public TextView balanceText;
    public TextView coinBalanceText;
    public TextView coinsText;//金币文字
    public TextView bonusBalanceText;
    public TextView bonusText;//赠币文字
    public ImageView coinsTipIcon;// 金币提示图标
    public ConstraintLayout videoUnlockButton;//视频解锁按钮
    public TextView unlockNumText;//已解锁数量文字
    public TextView accountUnlockButton;//账号解锁按钮
    public View autoUnlockLayout;//自动解锁布局
    public View balanceLayout;//余额布局

    public TextView previewText;//预览文字

    public ShapeTextView bonusCannotLockText;//赠送金币不能解锁的提示文字框
    public LinearLayout bonusCannotLockTips;//赠送金币不能解锁的提示文字框
    public ShapeTextView bonusCannotLockTv;//赠送金币不能解锁的提示文字
    public ImageView bonusCannotLockIcon;//赠送金币不能解锁的问号图标

    public View passCardBar;//通行证栏
    public ConstraintLayout useCardLayout;//使用通行证解锁布局
    public TextView passCardBalanceText;//通行证余额文字
    public TextView unlockPassCardCountText;//普通通行证数量文字
    public TextView specialPassCountText;//特殊通行证数量文字
    public ImageView usePassCardIcon;//使用通行证图标
    public ImageView passCardTipIcon;//通行证提示图标
    public RoundedImageView useCardBgImage;//使用通行证背景图片
    public TextView useCardText;//使用通行证文字
    public ImageView specialPassIcon;//特殊通行证图标

    /**
     * Part of the preference key "is_auto_unlock_" + bookId, which bindData reads and a tap on the
     * auto-unlock row writes, so the toggle is kept per book rather than per chapter.
     */
    public int bookId = 0;
    /**
     * Passed to every listener callback; bindData fills it from the chapter number of the TxtPage.
     */
    public int chapterId = 0;
    /**
     * Costs of the bound chapter, set in bindData before updateUnlockButton runs; the coin-only
     * and bonus-only button texts format these fields.
     */
    public int coinCost = 0;
    public int bonusCost = 0;
    /**
     * Holds the last result of getUnlockType; the values used are 0, 1, 3 and 4, with no 2. Until
     * bindData runs it stays 4, so an early press of the account button goes to onPurchase.
     */
    public int unlockType = 4;//解锁类型：0金币 1赠币 3金币+赠币 4购买金币
    /**
     * Stays null until setChapterUnLockAction; each callback site checks for null, so clicks
     * before then have only their local effects.
     */
    public UnlockActionListener unlockAction;

    public ChapterUnlockView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; it is final so a subclass cannot override a method that
     * runs while the object is still being built. Inflating with this as the root attaches the
     * layout's children to this view, so rootView is this view and each lookup below finds one of
     * its children.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.chapters_layout_chapter_unlock, this);

        dividerView = rootView.findViewById(R.id.v_divider);
        chapterNameText = rootView.findViewById(R.id.tv_chapter_name);
        autoUnlockIcon = rootView.findViewById(R.id.iv_auto_unlock);
        autoUnlockText = rootView.findViewById(R.id.tv_auto_unlock);
        balanceText = rootView.findViewById(R.id.tv_balance);
        coinBalanceText = rootView.findViewById(R.id.tv_coin_balance);
        coinsText = rootView.findViewById(R.id.tv_coins);
        bonusBalanceText = rootView.findViewById(R.id.tv_bonus_balance);
        bonusText = rootView.findViewById(R.id.tv_bonus);
        coinsTipIcon = rootView.findViewById(R.id.iv_coins_tips);

        videoUnlockButton = rootView.findViewById(R.id.btn_video_unlock);
        unlockNumText = rootView.findViewById(R.id.tv_unlock_num);
        accountUnlockButton = rootView.findViewById(R.id.btn_account_unlock);
        autoUnlockLayout = rootView.findViewById(R.id.ll_auto_unlock);
        balanceLayout = rootView.findViewById(R.id.ll_balance);
        previewText = rootView.findViewById(R.id.tv_preview_content);

        bonusCannotLockText = rootView.findViewById(R.id.bonus_can_not_lock_text);
        bonusCannotLockTips = rootView.findViewById(R.id.bonus_can_not_lock_tips);
        bonusCannotLockTv = rootView.findViewById(R.id.bonus_can_not_lock_tv);
        bonusCannotLockIcon = rootView.findViewById(R.id.bonus_can_not_lock_iv);

        passCardBar = rootView.findViewById(R.id.v_pass_card_bar);
        useCardLayout = rootView.findViewById(R.id.cons_use_card);
        passCardBalanceText = rootView.findViewById(R.id.tv_pass_card_balance);
        unlockPassCardCountText = rootView.findViewById(R.id.tv_unlock_pass_card_count);
        specialPassCountText = rootView.findViewById(R.id.tv_special_pass_count);
        usePassCardIcon = rootView.findViewById(R.id.iv_use_pass_card);
        passCardTipIcon = rootView.findViewById(R.id.iv_pass_card_tip);
        useCardBgImage = rootView.findViewById(R.id.iv_use_card_bg);
        useCardText = rootView.findViewById(R.id.tv_use_card);
        specialPassIcon = rootView.findViewById(R.id.iv_special_pass);

        // Global debouncing from the utilcode library shares one window across these seven views,
        // so a quick tap on a second view right after the first is dropped; all of them route to
        // onClick, which tells them apart by id.
        ClickUtils.applyGlobalDebouncing(new View[]{videoUnlockButton, coinsTipIcon, autoUnlockLayout, balanceLayout, bonusCannotLockText,
                passCardTipIcon, useCardLayout}, this::onClick);

        // A tap on the panel itself, when no child takes it, closes the expanded bonus tip. The
        // account button gets its own 800 ms debounce and its own handler instead of onClick.
        ClickUtils.applySingleDebouncing(this,500L,this::hideBonusTips);
        ClickUtils.applySingleDebouncing(accountUnlockButton,800L,this::onAccountUnlockClick);

        ChapterImageLoader.loadLocalImage(bonusCannotLockIcon, "chapters_bonus_can_not_lock_arrow");
        // A transparent highlight keeps the tapped link from flashing the default selection
        // colour.
        bonusCannotLockTv.setHighlightColor(Color.TRANSPARENT);
        bonusCannotLockTv.setHintTextColor(Color.TRANSPARENT);
         // The tip text ends in a clickable link that opens the online service; the span paints it
         // in a fixed colour with an underline. A zero-width space is appended after the link so
         // the link is not the last character of the text.
         SpanUtils.with(bonusCannotLockTv)
                 .append(getResources().getString(R.string.chapters_bonus_can_not_lock_tips))
                 .appendSpace(5)
                 .append("online service")
                 .setClickSpan(new ClickableSpan() {
                     @Override
                     public void onClick(@NonNull View widget) {
                         OnlineServiceManager.getInstance().openOnlineService();
                     }

                     @Override
                     public void updateDrawState(@NonNull TextPaint ds) {
                         ds.setColor(Color.parseColor("#FF2E82"));
                         ds.setUnderlineText(true);  //设置下划线
                     }
                 })
                 .append("\u200B")
                 .create();
    }

    /**
     * Handles the globally debounced views; the account button is not routed here. The video,
     * coin-tip, auto-unlock and pass-card cases check unlockAction for null before calling it.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_video_unlock:
                if (unlockAction != null) {
                    unlockAction.onVideoUnlock(chapterId);
                }
                break;
            case R.id.iv_coins_tips:
                if (unlockAction != null) {
                    unlockAction.onCoinsTipClick();
                }
                break;
            case R.id.ll_auto_unlock:
                // Stores the inverse of the icon's current selection under the per-book key. The
                // icon itself is not reselected here; it takes the stored value the next time
                // bindData runs. The listener then gets the unlock type computed at bind time.
                UserPrefs.putAppPreference("is_auto_unlock_"+bookId,!autoUnlockIcon.isSelected());
                if(unlockAction != null){
                    unlockAction.onAutoUnlockToggle(chapterId, unlockType);
                }
                break;
            case R.id.bonus_can_not_lock_text:
                // 点击了无法使用赠币解锁的提示
                bonusCannotLockTips.setVisibility(VISIBLE);
                break;
            case R.id.cons_use_card:
                if (unlockAction != null) {
                    // The pass-card row always reports unlock type 4 through onBonusUnlock,
                    // together with the current auto-unlock selection. updatePassCard disables
                    // this row when both card counts are zero.
                    unlockAction.onBonusUnlock(chapterId, 4, autoUnlockIcon.isSelected());
                }
                break;
            case R.id.iv_pass_card_tip:
                // Requires the view's context to be a FragmentActivity; any other context makes
                // this cast throw ClassCastException.
                PassCardTipsDialog unlockTipsDialog = new PassCardTipsDialog();
                unlockTipsDialog.showSafely(((FragmentActivity)getContext()).getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Runs for taps on the panel background, debounced to 500 ms; it does nothing when the tip is
     * already hidden.
     */
    private void hideBonusTips(View view){
        // 隐藏无法使用赠币解锁的提示
        if (bonusCannotLockTips.getVisibility() == VISIBLE) {
            bonusCannotLockTips.setVisibility(GONE);
        }
    }

    /**
     * Chooses by the unlockType set in the last updateUnlockButton. Type 4 asks the listener to
     * sell coins; 0, 1 and 3 are passed on with the auto-unlock selection. Example with bonus
     * unlock on: coins 30, bonus 50 and a coin cost of 60 give type 3, so the call is
     * onBonusUnlock(chapterId, 3, selected).
     */
    private void onAccountUnlockClick(View v) {
        if (unlockAction != null) {
            if (unlockType == 4) {
                // 购买金币解锁
                unlockAction.onPurchase(chapterId);
            } else {
                // 按当前解锁类型解锁
                unlockAction.onBonusUnlock(chapterId, unlockType, autoUnlockIcon.isSelected());
            }
        }
    }

    /**
     * 绑定章节数据
     */
    @SuppressLint("SetTextI18n")
    public void bindData(TxtPage chapterBean, boolean autoUnlock, int lastDownloadIndex, int lastUnlockIndex) {
        // The auto-unlock preference key is built from this value, one setting per book.
        bookId = chapterBean.getBookId();
        // chapterId and both costs must be set before updateUnlockButton below, which formats
        // coinCost and bonusCost into the button text.
        chapterId = chapterBean.getChapterNum();
        coinCost = chapterBean.getNeedCoin();
        bonusCost = chapterBean.getNeedBonus();
        chapterNameText.setText(chapterBean.getChapterName());
        // 自动解锁状态
        autoUnlockIcon.setSelected(UserPrefs.getBoolean2("is_auto_unlock_" + bookId, false));

        // An empty or null preview clears the text already shown, so a reused view does not
        // keep the previous chapter's preview.
        if (!TextUtils.isEmpty(chapterBean.getPreviewContent())) {
            previewText.setText(chapterBean.getPreviewContent());
        } else {
            previewText.setText("");
        }

        // Balances come from preferences, not from the chapter, and missing values count as 0.
        // With both at 0 and positive costs, the result is type 4, a purchase.
        int coins = UserPrefs.getInt2("balance_coin", 0);
        int bonus = UserPrefs.getInt2("balance_bonus", 0);
        coinBalanceText.setText(String.valueOf(coins));
        bonusBalanceText.setText(String.valueOf(bonus));

        // Shows the two indexes as "(3/10)" for lastDownloadIndex 3 and lastUnlockIndex 10, with
        // digits in the device locale.
        unlockNumText.setText(String.format(Locale.getDefault(), "(%d/%d)", lastDownloadIndex, lastUnlockIndex));
        // The video unlock button is hidden on every bind; nothing in this class makes it visible
        // again.
        videoUnlockButton.setVisibility(GONE);
        // The unlock type is set first, then the colours, then the bonus tip, which also folds
        // away a tip left open from the previous chapter.
        updateUnlockButton(chapterBean, coins, bonus);
        updateTheme(ReaderSettings.getInstance().isDarkMode());
        updateBonusTip(chapterBean);
        // Page mode preference 2 is the only value that shows the divider.
        if (ReaderSettings.getInstance().getPageModePref() == 2) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * 判断触摸事件是否在解锁相关按钮上
     */
    public boolean isTouchOnUnlockViews(MotionEvent event) {
        // Returns true when any listed view reports the event inside it. The pass-card bar is
        // tested as a whole, so touches on its children count; the preview text is not in the
        // list.
        return ViewUtils.isTouchInside(videoUnlockButton, event) ||
                ViewUtils.isTouchInside(accountUnlockButton, event) ||
                ViewUtils.isTouchInside(autoUnlockLayout, event) ||
                ViewUtils.isTouchInside(balanceLayout, event) ||
                ViewUtils.isTouchInside(passCardBar,event) ||
                ViewUtils.isTouchInside(bonusCannotLockText,event) ||
                ViewUtils.isTouchInside(bonusCannotLockTips,event);
    }

    /**
     * Replaces any earlier listener; the view keeps only one.
     */
    public void setChapterUnLockAction(@NonNull UnlockActionListener unlockAction) {
        this.unlockAction = unlockAction;
    }

    /**
     * 设置状态是否使用赠币解锁
     * @param isUseBonusUnlockState 是否使用赠币解锁
     */
    public void setUseBonusUnlock(Boolean isUseBonusUnlockState) {
        // Writes the static flag, so every instance sees it, but nothing is redrawn. The new value
        // takes effect at the next updateUnlockButton or updateBonusTip, for example through
        // bindData.
        useBonusUnlock = isUseBonusUnlockState;
    }

    /**
     * 更新通行证信息
     * @param passCard 通行证
     */
    public void updatePassCard(PassCard passCard) {
        // A null pass card counts as zero of both kinds, which disables the use-card row.
        int general = 0;
        int special = 0;
        if(passCard != null){
            general = passCard.getGeneral();
            special = passCard.getSpecial();
        }
        // Either kind of card enables the row and draws it in the full theme colour. With none,
        // the border and text use the faded theme colour, the icon drops to 30% opacity and the
        // row stops taking clicks.
        if(general > 0 || special > 0){
            useCardBgImage.setBorderColor(getResources().getColor(R.color.chapters_theme_color));
            useCardBgImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.chapters_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.chapters_theme_color));
            usePassCardIcon.setAlpha(1.0f);
            useCardLayout.setEnabled(true);
        }else {
            useCardBgImage.setBorderColor(getResources().getColor(R.color.chapters_theme_color_30));
            useCardBgImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.chapters_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.chapters_theme_color_30));
            usePassCardIcon.setAlpha(0.3f);
            useCardLayout.setEnabled(false);
        }

        // The icon shows the special design whenever at least one special card exists, even if
        // general cards exist too.
        if(special > 0){
            usePassCardIcon.setImageResource(R.drawable.chapters_ic_pass_card_special);
        }else {
            usePassCardIcon.setImageResource(R.drawable.chapters_ic_pass_card_normol);
        }
        unlockPassCardCountText.setText(String.valueOf(general));
        specialPassCountText.setText(String.valueOf(special));
    }

    /**
     * 更新主题
     * @param isDarkMode 是否夜间模式
     */
    public void updateTheme(boolean isDarkMode) {
        // Dark mode uses fixed alphas and night drawables, while light mode picks the pass-card
        // background from the page style. In both modes the text colours after this branch come
        // from the page style.
        if (isDarkMode) {
            videoUnlockButton.setAlpha(0.8f);
            accountUnlockButton.setAlpha(0.8f);
            autoUnlockIcon.setImageResource(R.drawable.chapters_btn_auto_unlock_selector_night);
            passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_bg_night);
            bonusCannotLockText.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(),R.color.chapters_white_5)).intoBackground();
            bonusCannotLockText.setTextColor(Color.parseColor("#88999999"));
            bonusCannotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chapters_unlock_gray_question_night, 0);
        } else {
            videoUnlockButton.setAlpha(1f);
            accountUnlockButton.setAlpha(1f);
            autoUnlockIcon.setImageResource(R.drawable.chapters_btn_auto_unlock_selector);

            BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
            // An image background takes the solid pass-card shape. For colour backgrounds, BG_0
            // gets the same shape and BG_1 to BG_4 get the transparency variant; any other enum
            // value matches no case and leaves the previous background in place.
            if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_bg);
            } else {
                BookBackgroundBean.PageStyleType pageStyleType = pageStyle.getBackgroundColor().getPageStyleType();
                switch (pageStyleType) {
                    case BG_0:
                        passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_bg);
                        break;
                    case BG_1:
                        passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_transparency_bg);
                        break;
                    case BG_2:
                        passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_transparency_bg);
                        break;
                    case BG_3:
                        passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_transparency_bg);
                        break;
                    case BG_4:
                        passCardBar.setBackgroundResource(R.drawable.chapters_shape_unlock_pass_card_transparency_bg);
                        break;
                }
            }
            bonusCannotLockText.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(),R.color.chapters_black_05)).intoBackground();
            bonusCannotLockText.setTextColor(ContextCompat.getColor(Utils.getApp(),R.color.chapters_black_50));
            bonusCannotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chapters_unlock_gray_question, 0);
        }

        // The style is read again here because the dark branch does not load it.
        BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = pageStyle.getBackgroundImage();
            // The page style supplies the colour as a string. Color.parseColor accepts forms such
            // as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for anything else.
            chapterNameText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            autoUnlockText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            balanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinsText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            // The preview is painted with a vertical gradient from the text colour at the top to
            // 0, fully transparent, at 190 dp. CLAMP keeps everything below 190 dp transparent, so
            // a long preview fades out.
            previewText.getPaint().setShader(new LinearGradient(0, 0, 0, SizeUtils.dp2px(190.0F), Color.parseColor(backgroundImage.getBgTextColor()), 0, Shader.TileMode.CLAMP));
            passCardBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            unlockPassCardCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            specialPassCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));

        }  else {
            BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
            // The colour string comes from BookBackgroundManager for the current background colour
            // and is applied to the same views as in the image branch.
            String nightFontHex = BookBackgroundManager.getInstance().getNightFontHex(backgroundColor);
            chapterNameText.setTextColor(Color.parseColor(nightFontHex));
            autoUnlockText.setTextColor(Color.parseColor(nightFontHex));
            balanceText.setTextColor(Color.parseColor(nightFontHex));
            coinBalanceText.setTextColor(Color.parseColor(nightFontHex));
            coinsText.setTextColor(Color.parseColor(nightFontHex));
            bonusBalanceText.setTextColor(Color.parseColor(nightFontHex));
            bonusText.setTextColor(Color.parseColor(nightFontHex));
            previewText.getPaint().setShader(new LinearGradient(0, 0, 0, SizeUtils.dp2px(190.0F), Color.parseColor(nightFontHex), 0, Shader.TileMode.CLAMP));
            passCardBalanceText.setTextColor(Color.parseColor(nightFontHex));
            unlockPassCardCountText.setTextColor(Color.parseColor(nightFontHex));
            specialPassCountText.setTextColor(Color.parseColor(nightFontHex));
        }
    }


    /**
     * 获取解锁类型
     *
     * @param coins     金币
     * @param bonus     赠币
     * @param coinCost  解锁需要金币
     * @param bonusCost 解锁需要赠币
     * @return 解锁类型
     */
    public static int getUnlockType(int coins, int bonus, int coinCost, int bonusCost) {
        // The checks run in a fixed order, so coins alone win whenever they cover the cost. With
        // bonus unlock on, coins 30, bonus 50, coinCost 60 and bonusCost 80 fail the first check,
        // then pass 30 > 0 and 80 >= 60, and return 3. With coins 0, bonus 100 and the same costs,
        // type 3 needs coins above 0, so the result is 1 because 100 >= 80. With the flag off,
        // anything short of full coins gives 4.
        if (coins >= coinCost) {
            // 金币
            return 0;
        } else if (coins > 0 && coins + bonus >= coinCost && useBonusUnlock) {
            // 金额+赠币
            return 3;
        } else if (bonus >= bonusCost && useBonusUnlock) {
            // 赠币
            return 1;
        } else {
            // Reached when neither coins alone nor an allowed bonus combination covers the
            // chapter.
            return 4;
        }
    }

    /**
     * 更新解锁按钮
     *
     * @param bean   章节数据
     * @param coins  金币
     * @param bonus  赠币
     */
    public final void updateUnlockButton(TxtPage bean, int coins, int bonus) {
        // The choice uses the costs read from the bean, but the coin-only and bonus-only texts
        // format the coinCost and bonusCost fields, so bindData sets those fields first.
        int coinCost = bean.getNeedCoin();
        this.unlockType = getUnlockType(coins, bonus, coinCost, bean.getNeedBonus());
        switch (unlockType) {
            case 0: // 金币
                accountUnlockButton.setText(getResources().getString(R.string.chapters_n_coins_unlock, this.coinCost));
                autoUnlockLayout.setVisibility(VISIBLE);
                break;
            case 1://赠币解锁
                accountUnlockButton.setText(getResources().getString(R.string.chapters_n_bonus_unlock, this.bonusCost));
                autoUnlockLayout.setVisibility(VISIBLE);
                break;
            case 3://赠币购币解锁
                // Shows the coin balance and the shortfall coinCost - coins; coins 30 and a cost
                // of 60 give 30 and 30.
                accountUnlockButton.setText(getResources().getString(R.string.chapters_n_coins_bonus_unlock, coins, coinCost - coins));
                autoUnlockLayout.setVisibility(VISIBLE);
                break;
            default:
                // The auto-unlock row is hidden only in this purchase case.
                accountUnlockButton.setText(getResources().getString(R.string.chapters_purchase_coins_to_read));
                autoUnlockLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * 更新赠币提示信息
     *
     * @param bean 章节数据
     */
    public final void updateBonusTip(TxtPage bean) {
        // 未开启赠币解锁、仅限金币或折扣章节时显示提示
        boolean showNotBonusTip = !(useBonusUnlock && !bean.getOnlyCoin() && !bean.getDiscount());
        // By De Morgan, the tip shows when bonus unlock is off, or the chapter is coin-only, or it
        // is discounted; it is hidden only when all three allow bonus use.
        if (showNotBonusTip) {
            bonusCannotLockText.setVisibility(VISIBLE);
        }else{
            bonusCannotLockText.setVisibility(GONE);
        }
        // Rebinding folds away an expanded tip left open from an earlier chapter.
        if (bonusCannotLockTips.getVisibility() == VISIBLE) {
            bonusCannotLockTips.setVisibility(GONE);
        }
    }

    /**
     * 解锁按钮点击事件监听器
     */
    public interface UnlockActionListener {

        /**
         * 视频解锁按钮
         * @param chapterId 章节ID
         */
        void onVideoUnlock(int chapterId);

        /**
         * 金币提示按钮
         */
        void onCoinsTipClick();

        /**
         * 自动解锁开关
         * @param chapterId 章节ID
         * @param unlockType 解锁类型
         */
        void onAutoUnlockToggle(int chapterId, int unlockType);

        /**
         * 解锁按钮
         * @param chapterId 章节ID
         * @param unlockType 解锁类型
         * @param isAutoUnlock 是否自动解锁
         */
        void onBonusUnlock(int chapterId, int unlockType, boolean isAutoUnlock);

        /**
         * 购买按钮
         * @param chapterId 章节ID
         */
        void onPurchase(int chapterId);
    }

}
