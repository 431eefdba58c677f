/*
 * Hosts the layout's RewardsFragment and passes it the optional "url" intent extra. It uses no
 * presenter: createPresenter returns null.
 */
package com.teltavik.chapters.page_chapters.rewards_chapters;

import app.ui.MvpPresenter;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;

public class MtkRewardsUIActivity extends BaseMvpActivity<MvpPresenter> {

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        // Null when the intent has no "url" extra, and passed on unchanged.
        String customUrl = getIntent().getStringExtra("url");
        RewardsFragment rewardsFragment = (RewardsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_reward);

        // If the layout holds no fragment with this id, the URL is dropped.
        if (rewardsFragment != null) {
            rewardsFragment.setCustomUrl(customUrl);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_rewards);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
