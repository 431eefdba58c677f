/*
 * The main screen's five-tab bar, inflated through `MainTabBinding`. Every constructor runs
 * `initView`, which inflates the layout, sets up the rewards icon and the sign-in dot from
 * `UserPrefs`, and registers a debounced click handler on each tab container. A tap or a
 * `selectDiscoverTab` call leads to `selectTab`. `selectTab` first resets all five tabs to their
 * unselected look, then lights the chosen one and reports its index to `OnTabClickListener`. The
 * rewards icon can show a static image loaded by Glide or an SVGA animation, depending on which
 * preference paths are set.
 */
package com.teltavik.chapters.page_chapters.core_chapters.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.TabBean.TabIndex;

import chapters.binding.MainTabBinding;

import kotlin.Unit;

import app.util.UserPrefs;

import androidx.core.content.res.ResourcesCompat;

/**
 * MainTabView - 封装了主页面tab
 *
 */
public class MainTabView extends ConstraintLayout {

    /**
     * Set once by `initView`; every other method reads its views through it.
     */
    public MainTabBinding binding;
    /**
     * Set through `setOnTabClickListener`. When it is null, a selection changes only the visuals.
     */
    public OnTabClickListener tabClickListener;

    public MainTabView(Context context) {
        super(context);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 选中第index个tab
     *
     * @param index
     */
    public void selectTab(int index) {
        // 先全部置为未选中
        binding.libIcon.setImageResource(R.drawable.chapters_tab_library_off);
        // Because every tab is reset first, only the case chosen below ends up lit. An index
        // outside 0 to 4 leaves all five tabs unselected and fires no callback.
        binding.disIcon.setImageResource(R.drawable.chapters_tab_discover_off);
        binding.genresIcon.setImageResource(R.drawable.chapters_tab_genres_off);
        binding.meIcon.setImageResource(R.drawable.chapters_tab_me_off);

        // The unselected rewards look is chosen from preferences. A stored SVGA path switches to
        // the animated view. Otherwise a welfare image path is loaded by Glide with the off
        // drawable as placeholder. With neither path, the off drawable is set directly.
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            if (TextUtils.isEmpty(getWelfarePath())) {
                binding.rewardsIcon.setImageResource(R.drawable.chapters_tab_rewards_off);
            } else {
                Glide.with(binding.rewardsIcon).load(getWelfarePath()).placeholder(R.drawable.chapters_tab_rewards_off).into(binding.rewardsIcon);
            }
        } else {
            // This shows the animated view again, undoing the rewards case below, which hides it
            // when rewards is selected.
            binding.rewardsIcon.setVisibility(View.INVISIBLE);
            binding.rewardsSvgIcon.setVisibility(View.VISIBLE);
        }

        binding.libLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_unselect_text_color));
        binding.disLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_unselect_text_color));
        binding.rewardsLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_unselect_text_color));
        binding.genresLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_unselect_text_color));
        binding.meLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_unselect_text_color));

        // All labels get the same bold font whether selected or not; only the text color marks the
        // selected tab.
        binding.libLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.disLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.rewardsLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.genresLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.meLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));

        // 改变选中状态
        switch (index) {
            // Each case reports its own index to `onTabClick`. A call from code, such as
            // `selectDiscoverTab`, therefore notifies the listener just as a tap does.
            case TabIndex.TAB_LIBRARY:
                // 被选中
                binding.libIcon.setImageResource(R.drawable.chapters_tab_library_on);
                binding.libLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_select_text_color));

                // 回调
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(TabIndex.TAB_LIBRARY);
                }
                break;
            case TabIndex.TAB_DISCOVER:
                binding.disIcon.setImageResource(R.drawable.chapters_tab_discover_on);
                binding.disLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_select_text_color));

                if (tabClickListener != null) {
                    tabClickListener.onTabClick(TabIndex.TAB_DISCOVER);
                }
                break;
            case TabIndex.TAB_REWARDS:
                // The selected rewards tab always uses the static icon. It hides the animated view
                // and the sign-in red dot, and loads the selected-icon path over the on-drawable
                // placeholder.
                binding.rewardsIcon.setVisibility(VISIBLE);
                binding.rewardsSvgIcon.setVisibility(GONE);
                binding.signedInRedDot.setVisibility(GONE);
                Glide.with(binding.rewardsIcon).load(getWelfareSelectIconPath()).placeholder(R.drawable.chapters_tab_rewards_on).into(binding.rewardsIcon);
                binding.rewardsLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_select_text_color));

                if (tabClickListener != null) {
                    tabClickListener.onTabClick(TabIndex.TAB_REWARDS);
                }
                break;
            case TabIndex.TAB_GENRES:
                binding.genresIcon.setImageResource(R.drawable.chapters_tab_genres_on);
                binding.genresLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_select_text_color));

                if (tabClickListener != null) {
                    tabClickListener.onTabClick(TabIndex.TAB_GENRES);
                }
                break;
            case TabIndex.TAB_ME:
                binding.meIcon.setImageResource(R.drawable.chapters_tab_me_on);
                binding.meLabel.setTextColor(getResources().getColor(R.color.chapters_main_tab_select_text_color));

                if (tabClickListener != null) {
                    tabClickListener.onTabClick(TabIndex.TAB_ME);
                }
            default:
                // do nothing
                break;
        }

    }

    /**
     * Every constructor calls this. The binding is inflated and attached to this view before
     * anything else runs, because `updateSignedRedDot` and the icon setup below read views through
     * it.
     */
    public final void initView(Context context) {
        binding = MainTabBinding.inflate(LayoutInflater.from(context), MainTabView.this, true);

        updateSignedRedDot();

        // In the starting state the static icon is invisible and the animated view is gone. One of
        // the two is then shown, depending on whether an SVGA path is stored.
        binding.rewardsContainer.setVisibility(View.VISIBLE);
        binding.rewardsSvgIcon.setVisibility(GONE);
        binding.rewardsIcon.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            binding.rewardsIcon.setVisibility(VISIBLE);
            Glide.with(binding.rewardsIcon).load(getWelfarePath()).placeholder(R.drawable.chapters_tab_rewards_off).into(binding.rewardsIcon);
        } else {
            // The animated view stays GONE until `loadSvga` calls back into `showSvgCover`. The
            // off drawable is passed in as well.
            binding.rewardsSvgIcon.loadSvga(R.drawable.chapters_tab_rewards_off, getWelfareSvgPath(), () -> showSvgCover());
        }

        // Each container is debounced with a 1000 ms window, and its handler calls `selectTab`
        // with the matching `TabIndex`.
        ClickUtils.applySingleDebouncing(binding.libContainer, 1000L, v -> onLibraryClick(v));
        ClickUtils.applySingleDebouncing(binding.disContainer, 1000L, v -> onDiscoverClick(v));
        ClickUtils.applySingleDebouncing(binding.rewardsContainer, 1000L, (v -> onRewardsClick(v)));
        ClickUtils.applySingleDebouncing(binding.genresContainer, 1000L, v -> onGenresClick(v));
        ClickUtils.applySingleDebouncing(binding.meContainer, 1000L, v -> onMeClick(v));
    }

    /**
     * The dot is visible only when `config_signed_open` is true and `config_signed_in` is false.
     * Missing keys read as false, so by default the dot is hidden. Both values are re-read on each
     * call, so calling this again picks up new values.
     */
    public void updateSignedRedDot() {
        boolean isOpen = UserPrefs.getBoolean2("config_signed_open", false);
        if (!isOpen) {
            binding.signedInRedDot.setVisibility(View.GONE);
            return;
        }

        boolean isSign = UserPrefs.getBoolean2("config_signed_in", false);
        if (!isSign) {
            binding.signedInRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.signedInRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Callback given to `loadSvga`; it makes the animated rewards view visible.
     */
    private Unit showSvgCover() {
        binding.rewardsSvgIcon.setVisibility(View.VISIBLE);
        return null;
    }

    private void onLibraryClick(View view) {
        selectTab(TabIndex.TAB_LIBRARY);
    }

    private void onDiscoverClick(View view) {
        selectTab(TabIndex.TAB_DISCOVER);
    }

    /**
     * Selecting this way goes through the same reset and callback path as a tap on the discover
     * tab.
     */
    public void selectDiscoverTab() {
        selectTab(TabIndex.TAB_DISCOVER);
    }

    private void onRewardsClick(View view) {
        selectTab(TabIndex.TAB_REWARDS);
    }

    private void onGenresClick(View view) {
        selectTab(TabIndex.TAB_GENRES);
    }

    private void onMeClick(View view) {
        selectTab(TabIndex.TAB_ME);
    }

    /**
     * Prefers the GIF path and falls back to the plain icon path only when the GIF value is empty.
     * Example: GIF "" and icon "a.png" gives "a.png"; both empty gives "".
     */
    private String getWelfarePath() {
        String iconPath = UserPrefs.getString2("config_welfare_icon", "");
        String gifIconPath = UserPrefs.getString2("config_welfare_gif_icon", "");
        String realPath = gifIconPath;
        if (TextUtils.isEmpty(realPath)) {
            realPath = iconPath;
        }
        return realPath;
    }

    private String getWelfareSelectIconPath() {
        return UserPrefs.getString2("config_welfare_select_icon", "");
    }

    /**
     * An empty result means no SVGA path is stored, which both `initView` and `selectTab` treat as
     * the signal to use the static icon.
     */
    private String getWelfareSvgPath() {
        return UserPrefs.getString2("config_welfare_svg_icon", "");
    }

    // 回调监听
    public interface OnTabClickListener {
        /**
         * Receives the `TabIndex` value of the tab that was just selected.
         */
        void onTabClick(int index);
    }
}
