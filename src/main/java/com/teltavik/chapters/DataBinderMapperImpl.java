/*
 * Connects the app's layout resources to their Android data binding classes, using two static
 * tables that must stay in step. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local
 * constant from 1 to 23. getDataBinder switches on that constant, checks the root view's tag and
 * builds the matching binding. InnerLayoutIdLookup.sKeys runs the other way: getLayoutId uses it
 * to turn a tag string back into its R.layout id. A layout that neither table knows gives null or
 * 0, so a caller can fall back to other mappers, such as the one that collectDependencies lists.
 */
package com.teltavik.chapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import chapters.binding.ActivityDeleteAccountBindingImpl;
import chapters.binding.ActivityNotFoundBookBindingImpl;
import chapters.binding.ActivityTabPagerBindingImpl;
import chapters.binding.BannerBindingImpl;
import chapters.binding.BaseLoadingViewBindingImpl;
import chapters.binding.BookDetailBindingImpl;
import chapters.binding.BookPageStyleSelectorBindingImpl;
import chapters.binding.DiscoverSectionHotBindingImpl;
import chapters.binding.DiscoverSectionSpecialBindingImpl;
import chapters.binding.ForceLoginDialogBindingImpl;
import chapters.binding.ItemDiscoverBannerBindingImpl;
import chapters.binding.ItemDiscoverClassifyTagBindingImpl;
import chapters.binding.ItemDiscoverIndexBindingImpl;
import chapters.binding.MainTabBindingImpl;
import chapters.binding.NextTimeHintBindingImpl;
import chapters.binding.OrderVerifyFailDialogBindingImpl;
import chapters.binding.PassCardTipsBindingImpl;
import chapters.binding.PassCardTipsNightBindingImpl;
import chapters.binding.QuickPayBindingImpl;
import chapters.binding.ReadRewardExplainBindingImpl;
import chapters.binding.RecommendQuitBindingImpl;
import chapters.binding.RecyclerRefreshBindingImpl;
import chapters.binding.TagSearchBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants must stay positive and distinct. SparseIntArray.get returns 0 for a
   * missing key, and both getDataBinder methods take a result above 0 to mean the layout belongs
   * to this mapper.
   */
  private static final int LAYOUT_CHAPTERSACTIVITYDELETEACCOUNT = 1;

  private static final int LAYOUT_CHAPTERSACTIVITYNOTFOUNDBOOK = 2;

  private static final int LAYOUT_CHAPTERSACTIVITYPASSCARD = 3;

  private static final int LAYOUT_CHAPTERSACTIVITYREADLAST = 4;

  private static final int LAYOUT_CHAPTERSACTIVITYREADINGPREFERENCE = 5;

  private static final int LAYOUT_CHAPTERSDIALOGFORCELOGIN = 6;

  private static final int LAYOUT_CHAPTERSDIALOGORDERVERIFYFAIL = 7;

  private static final int LAYOUT_CHAPTERSDIALOGPASSCARDTIPS = 8;

  private static final int LAYOUT_CHAPTERSDIALOGPASSCARDTIPSNIGHT = 9;

  private static final int LAYOUT_CHAPTERSDIALOGQUICKPAY = 10;

  private static final int LAYOUT_CHAPTERSDIALOGREADBACKCONFIRM = 11;

  private static final int LAYOUT_CHAPTERSDIALOGREADREWARDEXPLAIN = 12;

  private static final int LAYOUT_CHAPTERSDIALOGRECOMMENDBOOK = 13;

  private static final int LAYOUT_CHAPTERSFRAGMENTPASSCARDHISTORY = 14;

  private static final int LAYOUT_CHAPTERSITEMDISCOVERBANNER = 15;

  private static final int LAYOUT_CHAPTERSITEMDISCOVERCLASSIFYTAG = 16;

  private static final int LAYOUT_CHAPTERSITEMDISCOVERINDEX = 17;

  private static final int LAYOUT_CHAPTERSITEMDISCOVERSECTIONHOT = 18;

  private static final int LAYOUT_CHAPTERSITEMDISCOVERSECTIONSPECIAL = 19;

  private static final int LAYOUT_CHAPTERSITEMVIEWLIBRARYHEAD = 20;

  private static final int LAYOUT_CHAPTERSLAYOUTBASELOADINGVIEW = 21;

  private static final int LAYOUT_CHAPTERSLAYOUTBOOKPAGESTYLESELECTOR = 22;

  private static final int LAYOUT_CHAPTERSVIEWMAINTAB = 23;

  /**
   * Sized for the 23 entries put below. To add a layout, add a put here, a case in the single-view
   * getDataBinder and an sKeys entry; otherwise the layout is treated as unknown or hits no case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs a resource id with its local constant. Lookups go only from resource id to
    // constant, so two resources must not share one constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_activity_delete_account, LAYOUT_CHAPTERSACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_activity_not_found_book, LAYOUT_CHAPTERSACTIVITYNOTFOUNDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_activity_pass_card, LAYOUT_CHAPTERSACTIVITYPASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_activity_read_last, LAYOUT_CHAPTERSACTIVITYREADLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_activity_reading_preference, LAYOUT_CHAPTERSACTIVITYREADINGPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_force_login, LAYOUT_CHAPTERSDIALOGFORCELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_order_verify_fail, LAYOUT_CHAPTERSDIALOGORDERVERIFYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_pass_card_tips, LAYOUT_CHAPTERSDIALOGPASSCARDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_pass_card_tips_night, LAYOUT_CHAPTERSDIALOGPASSCARDTIPSNIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_quick_pay, LAYOUT_CHAPTERSDIALOGQUICKPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_read_back_confirm, LAYOUT_CHAPTERSDIALOGREADBACKCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_read_reward_explain, LAYOUT_CHAPTERSDIALOGREADREWARDEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_dialog_recommend_book, LAYOUT_CHAPTERSDIALOGRECOMMENDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_fragment_pass_card_history, LAYOUT_CHAPTERSFRAGMENTPASSCARDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_discover_banner, LAYOUT_CHAPTERSITEMDISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_discover_classify_tag, LAYOUT_CHAPTERSITEMDISCOVERCLASSIFYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_discover_index, LAYOUT_CHAPTERSITEMDISCOVERINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_discover_section_hot, LAYOUT_CHAPTERSITEMDISCOVERSECTIONHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_discover_section_special, LAYOUT_CHAPTERSITEMDISCOVERSECTIONSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_item_view_library_head, LAYOUT_CHAPTERSITEMVIEWLIBRARYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_layout_base_loading_view, LAYOUT_CHAPTERSLAYOUTBASELOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_layout_book_page_style_selector, LAYOUT_CHAPTERSLAYOUTBOOKPAGESTYLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_view_main_tab, LAYOUT_CHAPTERSVIEWMAINTAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one mapper, the baseAdapters mapper from the androidx data binding library.
    // This mapper does not resolve those layouts itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put in the static block comes back as 0. The method then skips the tag check
    // and switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. A layout of this mapper whose root has no
      // tag fails at once with a RuntimeException, before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<layout name>_0". For example,
      // R.layout.chapters_dialog_quick_pay maps to 10, and a root tag of
      // "layout/chapters_dialog_quick_pay_0" gives a new QuickPayBindingImpl. Any other non-null
      // tag throws an IllegalArgumentException that names the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_CHAPTERSACTIVITYDELETEACCOUNT: {
          if ("layout/chapters_activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSACTIVITYNOTFOUNDBOOK: {
          if ("layout/chapters_activity_not_found_book_0".equals(tag)) {
            return new ActivityNotFoundBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_activity_not_found_book is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout name. Here
        // chapters_activity_pass_card builds ActivityTabPagerBindingImpl, and several later cases
        // do the same, so check the class in each case rather than deriving it from the name.
        case  LAYOUT_CHAPTERSACTIVITYPASSCARD: {
          if ("layout/chapters_activity_pass_card_0".equals(tag)) {
            return new ActivityTabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_activity_pass_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSACTIVITYREADLAST: {
          if ("layout/chapters_activity_read_last_0".equals(tag)) {
            return new BookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_activity_read_last is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSACTIVITYREADINGPREFERENCE: {
          if ("layout/chapters_activity_reading_preference_0".equals(tag)) {
            return new TagSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_activity_reading_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGFORCELOGIN: {
          if ("layout/chapters_dialog_force_login_0".equals(tag)) {
            return new ForceLoginDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_force_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGORDERVERIFYFAIL: {
          if ("layout/chapters_dialog_order_verify_fail_0".equals(tag)) {
            return new OrderVerifyFailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_order_verify_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGPASSCARDTIPS: {
          if ("layout/chapters_dialog_pass_card_tips_0".equals(tag)) {
            return new PassCardTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_pass_card_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGPASSCARDTIPSNIGHT: {
          if ("layout/chapters_dialog_pass_card_tips_night_0".equals(tag)) {
            return new PassCardTipsNightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_pass_card_tips_night is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGQUICKPAY: {
          if ("layout/chapters_dialog_quick_pay_0".equals(tag)) {
            return new QuickPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_quick_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGREADBACKCONFIRM: {
          if ("layout/chapters_dialog_read_back_confirm_0".equals(tag)) {
            return new NextTimeHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_read_back_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGREADREWARDEXPLAIN: {
          if ("layout/chapters_dialog_read_reward_explain_0".equals(tag)) {
            return new ReadRewardExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_read_reward_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSDIALOGRECOMMENDBOOK: {
          if ("layout/chapters_dialog_recommend_book_0".equals(tag)) {
            return new RecommendQuitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_dialog_recommend_book is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSFRAGMENTPASSCARDHISTORY: {
          if ("layout/chapters_fragment_pass_card_history_0".equals(tag)) {
            return new RecyclerRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_fragment_pass_card_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMDISCOVERBANNER: {
          if ("layout/chapters_item_discover_banner_0".equals(tag)) {
            return new ItemDiscoverBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_discover_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMDISCOVERCLASSIFYTAG: {
          if ("layout/chapters_item_discover_classify_tag_0".equals(tag)) {
            return new ItemDiscoverClassifyTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_discover_classify_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMDISCOVERINDEX: {
          if ("layout/chapters_item_discover_index_0".equals(tag)) {
            return new ItemDiscoverIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_discover_index is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMDISCOVERSECTIONHOT: {
          if ("layout/chapters_item_discover_section_hot_0".equals(tag)) {
            return new DiscoverSectionHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_discover_section_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMDISCOVERSECTIONSPECIAL: {
          if ("layout/chapters_item_discover_section_special_0".equals(tag)) {
            return new DiscoverSectionSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_discover_section_special is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSITEMVIEWLIBRARYHEAD: {
          if ("layout/chapters_item_view_library_head_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_item_view_library_head is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSLAYOUTBASELOADINGVIEW: {
          if ("layout/chapters_layout_base_loading_view_0".equals(tag)) {
            return new BaseLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_layout_base_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSLAYOUTBOOKPAGESTYLESELECTOR: {
          if ("layout/chapters_layout_book_page_style_selector_0".equals(tag)) {
            return new BookPageStyleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_layout_book_page_style_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSVIEWMAINTAB: {
          if ("layout/chapters_view_main_tab_0".equals(tag)) {
            return new MainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapters_view_main_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The multi-root variant returns null for a null or empty array. For a known layout it throws if
   * the first view has no tag. In every other case, including a tag that is set, it returns null,
   * so none of these layouts is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag into its R.layout id. A null tag or a tag not in sKeys gives 0. For
   * example, "layout/chapters_view_main_tab_0" gives R.layout.chapters_view_main_tab, while
   * "layout/chapters_view_main_tab_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // sKeys holds Integer values, so a miss comes back as null and is turned into 0 here instead
    // of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A static holder that is never instantiated. Its map is filled in the class's static
   * initializer, so the table is built the first time getLayoutId reads sKeys, not when the outer
   * class loads.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys follow the same "layout/<name>_0" form that getDataBinder compares against. Each value
     * is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps back to a local constant, so a tag
     * round-trips to the same case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/chapters_activity_delete_account_0", R.layout.chapters_activity_delete_account);
      sKeys.put("layout/chapters_activity_not_found_book_0", R.layout.chapters_activity_not_found_book);
      sKeys.put("layout/chapters_activity_pass_card_0", R.layout.chapters_activity_pass_card);
      sKeys.put("layout/chapters_activity_read_last_0", R.layout.chapters_activity_read_last);
      sKeys.put("layout/chapters_activity_reading_preference_0", R.layout.chapters_activity_reading_preference);
      sKeys.put("layout/chapters_dialog_force_login_0", R.layout.chapters_dialog_force_login);
      sKeys.put("layout/chapters_dialog_order_verify_fail_0", R.layout.chapters_dialog_order_verify_fail);
      sKeys.put("layout/chapters_dialog_pass_card_tips_0", R.layout.chapters_dialog_pass_card_tips);
      sKeys.put("layout/chapters_dialog_pass_card_tips_night_0", R.layout.chapters_dialog_pass_card_tips_night);
      sKeys.put("layout/chapters_dialog_quick_pay_0", R.layout.chapters_dialog_quick_pay);
      sKeys.put("layout/chapters_dialog_read_back_confirm_0", R.layout.chapters_dialog_read_back_confirm);
      sKeys.put("layout/chapters_dialog_read_reward_explain_0", R.layout.chapters_dialog_read_reward_explain);
      sKeys.put("layout/chapters_dialog_recommend_book_0", R.layout.chapters_dialog_recommend_book);
      sKeys.put("layout/chapters_fragment_pass_card_history_0", R.layout.chapters_fragment_pass_card_history);
      sKeys.put("layout/chapters_item_discover_banner_0", R.layout.chapters_item_discover_banner);
      sKeys.put("layout/chapters_item_discover_classify_tag_0", R.layout.chapters_item_discover_classify_tag);
      sKeys.put("layout/chapters_item_discover_index_0", R.layout.chapters_item_discover_index);
      sKeys.put("layout/chapters_item_discover_section_hot_0", R.layout.chapters_item_discover_section_hot);
      sKeys.put("layout/chapters_item_discover_section_special_0", R.layout.chapters_item_discover_section_special);
      sKeys.put("layout/chapters_item_view_library_head_0", R.layout.chapters_item_view_library_head);
      sKeys.put("layout/chapters_layout_base_loading_view_0", R.layout.chapters_layout_base_loading_view);
      sKeys.put("layout/chapters_layout_book_page_style_selector_0", R.layout.chapters_layout_book_page_style_selector);
      sKeys.put("layout/chapters_view_main_tab_0", R.layout.chapters_view_main_tab);
    }
  }
}
