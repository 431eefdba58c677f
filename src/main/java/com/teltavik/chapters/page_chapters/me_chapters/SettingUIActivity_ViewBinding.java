/*
 * Wires up SettingUIActivity's views for ButterKnife. It fills the TextView fields and attaches a
 * click listener to each of the six clickable views, and every listener forwards to onViewClicked.
 * Each clickable view is also kept in a field of this class so that unbind can remove its
 * listener, and a second unbind throws.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class SettingUIActivity_ViewBinding implements Unbinder {
    public SettingUIActivity target;

    /**
     * Kept only so unbind can remove the listeners; deleteAccountView is the same view as
     * target.tvDeleteAccount.
     */
    public View deleteAccountView;
    public View autoUnlockView;
    public View termsOfServiceView;
    public View privacyPolicyView;
    public View clearView;
    public View versionUpgradeView;

    public SettingUIActivity_ViewBinding(SettingUIActivity target, View source) {
        this.target = target;

        target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // Reused for each clickable lookup, and each result is stored in its own field before view
        // is overwritten.
        View view;
        // tv_delete_account is both a field and a click target, so it is found as a plain View and
        // then cast, and the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
        target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
        deleteAccountView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a double tap cannot start the account screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining ids are click targets only, so they are looked up without a cast and are
        // never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
        autoUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_terms_of_service, "method 'onViewClicked'");
        termsOfServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "method 'onViewClicked'");
        versionUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        SettingUIActivity target = this.target;
        // Because target is set to null first, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNowVersion = null;
        target.tvCache = null;
        target.tvDeleteAccount = null;

        // The anonymous listeners hold target, so removing them means these views no longer call
        // into the activity after unbind.
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        autoUnlockView.setOnClickListener(null);
        autoUnlockView = null;
        termsOfServiceView.setOnClickListener(null);
        termsOfServiceView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        versionUpgradeView.setOnClickListener(null);
        versionUpgradeView = null;
    }
}
