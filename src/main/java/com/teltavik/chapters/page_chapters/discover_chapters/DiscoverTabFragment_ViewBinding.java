/*
 * Binds a discover fragment's content container, tab indicator, view pager and error view from the
 * given root view, and routes taps on the search view to the fragment's onViewClicked. The
 * constructor does all lookups at once, so a layout missing any of these ids fails at bind time
 * rather than later. unbind() reverses the work and may be called only once per binding.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
    public DiscoverTabFragment target;

    /**
     * Kept so unbind can detach the click listener, which holds a reference to the fragment.
     */
    public View searchView;

    public DiscoverTabFragment_ViewBinding(final DiscoverTabFragment fragment, View source) {
        this.target = fragment;

        fragment.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        fragment.mIndicator = (MagicIndicator)Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        fragment.mVpContainer = (ViewPager)Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        fragment.emptyErrorView = (EmptyErrorView)Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        
      // The description string names the method that needs this view, so a lookup failure reports
      // which handler lacked its view.
      searchView = Utils.findRequiredView(source,R.id.tv_search,"method 'onViewClicked'");
      // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
      searchView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          fragment.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
        DiscoverTabFragment target = this.target;
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any second unbind hit the check above and throw.
            this.target = null;

            target.llContent = null;
            target.mIndicator = null;
            target.mVpContainer = null;
            target.emptyErrorView = null;

            // Dropping the listener releases the anonymous class's hold on the fragment.
            this.searchView.setOnClickListener((View.OnClickListener)null);
            this.searchView = null;
        }
    }
}
