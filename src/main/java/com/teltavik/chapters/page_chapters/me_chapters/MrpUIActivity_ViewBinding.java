/*
 * Connects MrpUIActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up twelve views by id and writes them into the activity's fields, then
 * attaches debounced click listeners to six further views that forward to the activity's handler
 * methods. Three of those ids share onViewClicked, which tells them apart by view id. unbind
 * reverses both steps and may run only once.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public class MrpUIActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    public MrpUIActivity target;

    /**
     * Views carrying forwarded click listeners, kept only so unbind can remove those listeners.
     */
    public View flBackView;
    public View ivRecordsView;
    public View flCustomerServiceView;
    public View tvSubscribeView;
    public View tvAgreementView;
    public View tvPrivacyPolicyView;

    public MrpUIActivity_ViewBinding(final MrpUIActivity target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type; the quoted field name appears in that error message.
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvReadme3 = Utils.findRequiredViewAsType(view, R.id.tv_readme3, "field 'tvReadme3'", TextView.class);
        target.tvReadme7 = Utils.findRequiredViewAsType(view, R.id.tv_readme7, "field 'tvReadme7'", TextView.class);
        target.mGoodsRecycler = Utils.findRequiredViewAsType(view, R.id.membership_goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.ivRestore = Utils.findRequiredViewAsType(view, R.id.iv_restore, "field 'ivRestore'", ImageView.class);
        target.ivCustomerService = Utils.findRequiredViewAsType(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        target.tvRestore = Utils.findRequiredViewAsType(view, R.id.tv_restore, "field 'tvRestore'", TextView.class);
        target.llMembershipHeader = Utils.findRequiredViewAsType(view, R.id.ll_membership_header, "field 'llMembershipHeader'", LinearLayoutCompat.class);
        target.ivVip = Utils.findRequiredViewAsType(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Method bindings: view1 is reused for each clickable view, and its reference is saved in
        // the matching field before the listener is attached.
        View view1 = Utils.findRequiredView(view, R.id.fl_back, "method 'onBackClick'");
        flBackView = view1;
        // The debouncing listener ignores a click that comes too soon after another, so a quick
        // double tap does not run onBackClick twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_records, "method 'ivRecordsClick'");
        ivRecordsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivRecordsClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.fl_customer_service, "method 'ivCustomerService'");
        flCustomerServiceView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCustomerService(p0);
            }
        });
        // Subscribe, agreement and privacy policy all call the same handler, which switches on the
        // view id.
        view1 = Utils.findRequiredView(view, R.id.tv_subscribe, "method 'onViewClicked'");
        tvSubscribeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_privacy_policy, "method 'onViewClicked'");
        tvPrivacyPolicyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so its fields can still be cleared after this.target is
        // nulled.
        MrpUIActivity target = this.target;
        if (target == null) {
            // A null target means an earlier unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvDesc = null;
        target.tvReadme3 = null;
        target.tvReadme7 = null;
        target.mGoodsRecycler = null;
        target.emptyErrorView = null;
        target.ivRestore = null;
        target.ivCustomerService = null;
        target.tvRestore = null;
        target.llMembershipHeader = null;
        target.ivVip = null;
        target.ivBack = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the released activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        ivRecordsView.setOnClickListener(null);
        ivRecordsView = null;
        flCustomerServiceView.setOnClickListener(null);
        flCustomerServiceView = null;
        tvSubscribeView.setOnClickListener(null);
        tvSubscribeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
    }
}
