/*
 * Binds views from MkDetailChaptersActivity's layout into that activity's fields by id and routes
 * taps on eleven views to its single onViewClicked method. unbind then reverses this. The
 * constructor fills the target's fields, and for each clickable view it also keeps the view in a
 * field of this binding. unbind nulls the target's fields and then uses this binding's copies to
 * detach the listeners. The constructor must finish before unbind is called, and unbind may be
 * called only once.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.DrawerLayoutCatalogView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.ExpandableTextView;
import com.teltavik.chapters.base_chapters.widgets_chapters.RatingBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MkDetailChaptersActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how unbind detects a repeated
   * call.
   */
  public MkDetailChaptersActivity target;

  /**
   * These eleven fields keep the clickable views so unbind can detach their listeners. Ten of the
   * views are also stored in a target field; clCatalogView is not.
   */
  public View tvStartReadView;

  public View tvIntroView;

  public View svImageView;

  public View ivLikeAddView;

  public View ivLikeDelView;

  public View llRefreshView;

  public View downloadContainerView;

  public View ivCloseView;

  public View ivBannerCloseView;

  public View ivShareView;

  public View clCatalogView;

  public MkDetailChaptersActivity_ViewBinding(final MkDetailChaptersActivity target, View source) {
    this.target = target;

    // findRequired calls throw an IllegalStateException naming the quoted description when the id
    // is absent from source or the view has the wrong class, so the layout must contain every id
    // used here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast into the field with
    // castView, and then kept here. A wrong class fails in castView and names the field.
    view = Utils.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead' and method 'onViewClicked'");
    target.tvStartRead = Utils.castView(view, R.id.tvStartRead, "field 'tvStartRead'", TextView.class);
    tvStartReadView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier debounced tap is
    // still pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked with the tapped view, so
        // the activity picks the action from that view.
        target.onViewClicked(v);
      }
    });
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntro, "field 'tvIntro' and method 'onViewClicked'");
    // tvIntro is cast to the app's ExpandableTextView, so the layout must use that class at this
    // id.
    target.tvIntro = Utils.castView(view, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", TextView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvChaptersTotal, "field 'tvChaptersTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.svImage, "field 'svImage' and method 'onViewClicked'");
    // The SVGA image view is both a bound field and a click target.
    target.svImage = Utils.castView(view, R.id.svImage, "field 'svImage'", SVGAImageView.class);
    svImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeAdd, "field 'ivLikeAdd' and method 'onViewClicked'");
    target.ivLikeAdd = Utils.castView(view, R.id.ivLikeAdd, "field 'ivLikeAdd'", ImageView.class);
    ivLikeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeDel, "field 'ivLikeDel' and method 'onViewClicked'");
    target.ivLikeDel = Utils.castView(view, R.id.ivLikeDel, "field 'ivLikeDel'", ImageView.class);
    ivLikeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Banner field is bound from the id mViewPage, so the field and the id must be renamed
    // independently of each other.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mBanner'", Banner.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
    target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.tvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.tvSimilarBooks, "field 'tvSimilarBooks'", TextView.class);
    target.dlDrawerLayoutCatalogView = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayoutCatalogView, "field 'dlDrawerLayoutCatalogView'", DrawerLayoutCatalogView.class);
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
    // viewLine is looked up without a type, so any View at this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvAdventureNum = Utils.findRequiredViewAsType(source, R.id.tvAdventureNum, "field 'tvAdventureNum'", AppCompatTextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rbStar, "field 'rbStar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayoutCompat.class);
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", AppCompatImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", FrameLayout.class);
    target.clChapterOneContent = Utils.findRequiredViewAsType(source, R.id.clChapterOneContent, "field 'clChapterOneContent'", ConstraintLayout.class);
    target.llTypes = Utils.findRequiredViewAsType(source, R.id.llTypes, "field 'llTypes'", LinearLayoutCompat.class);
    target.llPercent = Utils.findRequiredViewAsType(source, R.id.llPercent, "field 'llPercent'", LinearLayoutCompat.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
    target.tvScoreTextView = Utils.findRequiredViewAsType(source, R.id.tvScoreTextView, "field 'tvScoreTextView'", TextView.class);
    // The id fl_download_container differs from the field name. The description names the field,
    // so a missing id is reported as 'downloadContainer'.
    view = Utils.findRequiredView(source, R.id.fl_download_container, "field 'downloadContainer' and method 'onViewClicked'");
    target.downloadContainer = Utils.castView(view, R.id.fl_download_container, "field 'downloadContainer'", FrameLayout.class);
    downloadContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.clBookBottom = Utils.findRequiredViewAsType(source, R.id.cl_book_bottom, "field 'clBookBottom'", ConstraintLayout.class);
    target.ivDetailTrans = Utils.findRequiredViewAsType(source, R.id.iv_detail_trans, "field 'ivDetailTrans'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clDetailBg = Utils.findRequiredViewAsType(source, R.id.cl_detail_bg, "field 'clDetailBg'", ConstraintLayout.class);
    target.ivDetailUp = Utils.findRequiredViewAsType(source, R.id.iv_detail_up, "field 'ivDetailUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBannerClose, "field 'ivBannerClose' and method 'onViewClicked'");
    target.ivBannerClose = Utils.castView(view, R.id.ivBannerClose, "field 'ivBannerClose'", ImageView.class);
    ivBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clCatalog is only a click target, with no cast and no target field.
    view = Utils.findRequiredView(source, R.id.clCatalog, "method 'onViewClicked'");
    clCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MkDetailChaptersActivity target = this.target;
    // Clearing this.target before the rest makes any later unbind throw instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, each of the activity's view fields reads as null, so code in the
    // activity must not use them after unbind.
    target.smartRefreshLayout = null;
    target.emptyErrorView = null;
    target.tvStartRead = null;
    target.tvTypes = null;
    target.tvSeeNum = null;
    target.tvScore = null;
    target.tvIntro = null;
    target.tvBookName = null;
    target.tvStateName = null;
    target.tvChaptersTotal = null;
    target.svImage = null;
    target.ivLikeAdd = null;
    target.ivLikeDel = null;
    target.mBanner = null;
    target.rvTags = null;
    target.clTags = null;
    target.clIntro = null;
    target.recommendRecyclerView = null;
    target.tvSimilarBooks = null;
    target.dlDrawerLayoutCatalogView = null;
    target.dlDrawerLayout = null;
    target.tvToolbar = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.viewLine = null;
    target.nestedScrollView = null;
    target.tvContent = null;
    target.tvAdventureNum = null;
    target.rbStar = null;
    target.llRefresh = null;
    target.ivBanner = null;
    target.rlBanner = null;
    target.clChapterOneContent = null;
    target.llTypes = null;
    target.llPercent = null;
    target.tvPercent = null;
    target.tvScoreTextView = null;
    target.downloadContainer = null;
    target.tvDiscount = null;
    target.clBookBottom = null;
    target.ivDetailTrans = null;
    target.ivArrow = null;
    target.ivClose = null;
    target.clDetailBg = null;
    target.ivDetailUp = null;
    target.ivBannerClose = null;
    target.ivShare = null;

    // Listeners are removed through this binding's own copies because the target fields were just
    // cleared. Removing them also drops each anonymous listener's captured reference to the
    // activity.
    tvStartReadView.setOnClickListener(null);
    tvStartReadView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    svImageView.setOnClickListener(null);
    svImageView = null;
    ivLikeAddView.setOnClickListener(null);
    ivLikeAddView = null;
    ivLikeDelView.setOnClickListener(null);
    ivLikeDelView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    downloadContainerView.setOnClickListener(null);
    downloadContainerView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBannerCloseView.setOnClickListener(null);
    ivBannerCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    clCatalogView.setOnClickListener(null);
    clCatalogView = null;
  }
}
