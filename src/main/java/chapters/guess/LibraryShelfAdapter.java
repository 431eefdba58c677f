/*
 * Drives the library shelf list. In normal mode the rows are an optional banner at position 0, one
 * row per item, an add row (or an empty row when there are no items), and the LibraryHeaderHolder
 * pager as the last row. In edit mode only the item rows are shown. Selection is held in three
 * places that are kept in step: each item's isSelect flag, selectedIds and selectedCount. Long
 * click, toggleSelection, selectAll, setItems and exitEditMode update all three and report the
 * count to OnShelfActionListener. Edit-mode changes and add clicks are also posted on EventBus.
 */
package chapters.guess;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryItem;
import com.teltavik.chapters.page_chapters.library_chapters.widget.ShelfAddItemView;
import com.teltavik.chapters.page_chapters.library_chapters.widget.ShelfItemFirstView;
import com.teltavik.chapters.page_chapters.library_chapters.widget.ShelfItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.event.LibraryEditEvent;
import app.viewholder.BannerViewHolder;
import app.viewholder.EmptyViewHolder;
import org.greenrobot.eventbus.EventBus;
import app.event.DiscoverRefreshEvent;
import app.util.AppFlags;
import app.chapters.list.ChapterAdapter;

public class LibraryShelfAdapter extends RecyclerView.Adapter {

    /**
     * 编辑模式
     */
    private boolean editMode = false;
    /**
     * The adapter's own list; setItems copies the caller's items into it.
     */
    private List<LibraryItem> items = new ArrayList<>();
    private OnShelfActionListener listener;
    private LayoutInflater inflater;
    /**
     * Holds the libraryId of each item whose isSelect is true.
     */
    public HashSet selectedIds = new HashSet<String>();
    /**
     * 20dp converted to pixels once, then handed to each book view when it is created.
     */
    public int itemMargin = SizeUtils.dp2px(20.0F);

    private BannerViewHolder headHolder;
    /**
     * Null means there is no banner row. When it is set, normal mode gets one extra row at
     * position 0 and every item row moves down by one.
     */
    private LibraryData.BannerBean banner;

    private FragmentActivity activity;
    /**
     * Each new header row replaces this reference, so getPagerRecyclerView always reaches the most
     * recently created pager.
     */
    private LibraryHeaderHolder headerHolder;

    public LibraryShelfAdapter(FragmentActivity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void setData(LibraryData data) {

        LibraryData.BannerBean banner = data.getBanner();

        // The banner is taken only when the user has not closed it, its id is at least 0 and its
        // cmd is non-empty. For example, an id of -1 leaves this.banner untouched.
        if (!AppFlags.isShelfBannerClosed() && banner.getId() > -1 && !TextUtils.isEmpty(banner.getCmd()))
            this.banner = banner;

        // setItems ends with notifyDataSetChanged, which also shows the banner change made above.
        setItems(data.getItems());
    }

    /**
     * 书架操作回调
     */
    public interface OnShelfActionListener {
        void onItemLongClick(int position, LibraryItem item);
        void onItemClick(View view, int position, LibraryItem item);
        void onSelectedCountChanged(int count);
    }

    /**
     * 普通item
     */
    public static class ShelfItemViewHolder extends RecyclerView.ViewHolder {
        public ShelfItemViewHolder(ShelfItemView itemView) {
            super(itemView);
        }
    }

    /**
     * 第一个item
     */
    public static class ShelfFirstViewHolder extends RecyclerView.ViewHolder {
        public ShelfFirstViewHolder(ShelfItemFirstView itemView) {
            super(itemView);
        }
    }

    /**
     * 添加item
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click and long-click listeners are shared by every view and attached once here, so
        // the handlers work out the position from the clicked view each time.
        if (viewType == BOOK_ITEM) {
            ShelfItemView shelfItemView = (ShelfItemView) inflater.inflate(R.layout.chapters_item_book_shelf, parent, false);
            shelfItemView.setOnClickListener(clickListener);
            shelfItemView.setOnLongClickListener(longClickListener);
            shelfItemView.setIsEditMode(editMode);
            shelfItemView.setMargin(itemMargin);
            return new ShelfItemViewHolder(shelfItemView);
        } else if (viewType == BOOK_FIRST_ITEM) {
            ShelfItemFirstView shelfItemView = (ShelfItemFirstView) inflater.inflate(R.layout.chapters_item_book_shelf_first, parent, false);
            shelfItemView.setOnClickListener(clickListener);
            return new ShelfFirstViewHolder(shelfItemView);
        } else if (viewType == BOOK_EMPTY){
            return new EmptyViewHolder(inflater.inflate(R.layout.chapters_item_library_empty, parent, false));
        } else if (viewType == BOOK_HEADER) {
            // The header row gets the activity so its pager can host fragments.
            headerHolder = new LibraryHeaderHolder(inflater.inflate(R.layout.chapters_fragment_vp_holder, parent, false), activity);
            return headerHolder;
        } else if (viewType == BANNER) {
            headHolder =new BannerViewHolder(inflater.inflate(R.layout.chapters_item_view_library_head, parent, false));

            headHolder.setBannerCloseListener(new BannerViewHolder.OnBannerCloseListener() {
                @Override
                public void onClose() {
                    // Closing the banner drops its row through clearBanner.
                    clearBanner();
                }
            });

            return headHolder;
        }

        // Reached for BOOK_ADD_ITEM and for any type not matched above.
        ShelfAddItemView shelfAddItemView = (ShelfAddItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.chapters_item_book_shelf_add, parent, false);
        ChapterImageLoader.loadLocalImage(shelfAddItemView.findViewById(R.id.iv_add), "chapters_app_icon_shelf_add");
        shelfAddItemView.setOnClickListener(clickListener);



        return new AddViewHolder(shelfAddItemView);
    }

    private void clearBanner() {
        banner = null;
        // A full refresh is needed because removing row 0 moves every later row up by one.
        notifyDataSetChanged();
    }

    /**
     * 长按事件
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            RecyclerView recyclerView = ChapterAdapter.findRecyclerView(v);
            // The adapter position comes from the view holder that contains the pressed view,
            // because one listener serves all rows.
            int position = findViewHolder(recyclerView, v).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }

            // 在编辑模式下不处理长按事件
            if (editMode) {
                // Returning true consumes the press, so it does not fall through to a normal
                // click.
                return true;
            }

            // Turns the adapter position into an items index. With a banner, adapter position 3 is
            // items index 2.
            if (banner != null)
                position --;

            // 设置选中状态，根据选中状态来判断已经选中了多少
            items.get(position).isSelect = true;
            // A long press only ever selects. An item that is already selected is not counted
            // again, so the count stays equal to the set of ids.
            if (selectedIds.add(items.get(position).libraryId))
                selectedCount++;


            if (listener != null) {
                // The listener gets the items index, not the adapter position.
                listener.onItemLongClick(position, items.get(position));
                //更新已经选中的选项
                listener.onSelectedCountChanged(selectedCount);
            }

            notifyDataSetChanged();
            return true;
        }
    };

    public RecyclerView.ViewHolder findViewHolder(RecyclerView parent, View childeView) {

        if (parent == null) {
            return null;
        }

        // Returns null when the view is not in a RecyclerView.
        return parent.findContainingViewHolder(childeView);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView recyclerView = ChapterAdapter.findRecyclerView(v);
            RecyclerView.ViewHolder holder = findViewHolder(recyclerView, v);
            int position = holder.getAdapterPosition();

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // The case is chosen by view id: the check box, the add row, or the book card.
            switch (v.getId()) {

                case R.id.iv_check:
                    toggleSelection(position);
                    break;
                case R.id.cl_add_shelf:

                    // Tapping the add row only posts DiscoverRefreshEvent(1).
                    EventBus.getDefault().post(new DiscoverRefreshEvent(1));
                    break;
                case R.id.cl_shelf_book:
                    if (editMode) {
                        // Edit mode has no banner row, so the position is already an items index.
                        toggleSelection(position);
                    } else if (listener != null) {
                        // Same banner shift as for a long click, applied only on this non-edit
                        // path.
                        if (banner != null)
                            position --;

                        listener.onItemClick(holder.itemView, position, items.get(position));
                    }
                    break;
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //根据位置配bind不同的
        int type = getItemViewType(position);

        // Only normal mode has a banner row, so only then is the index shifted. For example, with
        // a banner, row 1 binds items.get(0). The add, empty and header rows are not matched by
        // the type checks below, so their shifted index is never read.
        if (!editMode && banner != null)
            position = position - 1;

        if (type == BOOK_ITEM) {
            ((ShelfItemView) holder.itemView).bindItem(items.get(position));
        } else if (type == BOOK_FIRST_ITEM) {
            ((ShelfItemFirstView) holder.itemView).bindItem(items.get(position));
        } else if (type == BANNER) {
            ((BannerViewHolder)holder).bind(banner);
        }
    }

    @Override
    public int getItemCount() {

        // In normal mode the extra two rows are the add or empty row and the header. For example,
        // 3 items plus a banner give 6 rows: banner 0, items 1–3, add 4, header 5.
        if (editMode)
            return items.size();
        else
            return (banner != null ? 1 : 0) + items.size() + 2;
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int BOOK_HEADER = 3;  // 书架底部的推荐列表
    private static final int BOOK_FIRST_ITEM = 2; // 第一本书
    private static final int BOOK_ITEM = 0; // 书架中的item
    private static final int BOOK_ADD_ITEM = 1; // 添加书籍
    private static final int BOOK_EMPTY = 4; // 书架为空
    private static final int BANNER = 5; // 书籍推荐广告位



    @Override
    public int getItemViewType(int position) {
        // The checks go banner first, then the second-to-last row, then the last row. With no
        // items and no banner the count is 2: row 0 is empty and row 1 is the header.
        if (!editMode) {
            if ((position == 0) && (banner != null))
                return BANNER;

            if (position == getItemCount() - 2) {
                if (items.size() != 0) {
                    return BOOK_ADD_ITEM;
                } else {
                    return BOOK_EMPTY;
                }

            }

            if (position == getItemCount() - 1) {
                //非编辑模式下最后一行是推荐列表
                return BOOK_HEADER;
            }
        }



        // Every remaining row, and every row in edit mode, is a book row.
        return BOOK_ITEM;
    }

    /**
     * Leaving edit mode also removes every selected item from items and from selectedIds. i and
     * count are decremented so the item that moves into the freed slot is checked next. For
     * example, with [A selected, B], A is removed, i goes back to 0 and B is then checked.
     */
    public void exitEditMode() {
        this.editMode = false;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            items.get(i).isEditMode = false;
            if (items.get(i).isSelect) {
                selectedIds.remove(items.get(i).libraryId);
                items.remove(i);
                i --;
                count --;
                selectedCount --;
            }
        }

        if (listener != null)
            listener.onSelectedCountChanged(selectedCount);

        notifyDataSetChanged();

        EventBus.getDefault().post(new LibraryEditEvent(false));
    }

    /**
     * 获取选中个数
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * 获取选中的书的id
     */
    public HashSet getSelectedIds() {
        // Returns the live set that the adapter keeps changing, not a snapshot.
        return selectedIds;
    }

    /**
     * 已经选中的数量
     */
    private int selectedCount = 0;


    /**
     * 获取viewPager的RecyclerView
     */
    public RecyclerView getPagerRecyclerView() {
        // Null until a header row has been created, or when its current fragment has no list.
        if (headerHolder != null && headerHolder.getFragmentRecycler() != null)
            return headerHolder.getFragmentRecycler();

        return null;
    }

    /**
     * 是否进入编辑模式
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected() {
        // Also true when there are no items, since both values are then 0.
        return selectedCount == items.size();
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * 选中或取消需要删除的图书
     */
    private void toggleSelection(int position) {
    	
    	// The position is used directly as the items index.
    	LibraryItem item = items.get(position);
    	
    	// Flips the flag and keeps the count and the id set matching it.
    	item.isSelect = !item.isSelect;
        if (item.isSelect) {
            selectedCount++;
            selectedIds.add(item.libraryId);
        } else {
            selectedCount--;
            selectedIds.remove(item.libraryId);
        }

        if (listener != null)
            listener.onSelectedCountChanged(selectedCount);

        notifyDataSetChanged();
    }

    /**
     * 全选或全不选
     */
    public void selectAll(boolean isSelectAll) {
        int count = items.size();
        for(int i=0; i < count; i++) {
            items.get(i).isSelect = isSelectAll;
            if (!isSelectAll) {
                selectedIds.remove(items.get(i).libraryId);

            } else {
                selectedIds.add(items.get(i).libraryId);
            }
        }

        // The count is set outright rather than adjusted, so it becomes the item count or 0
        // whatever it was before.
        selectedCount = isSelectAll ? count : 0;
        if (listener != null)
            listener.onSelectedCountChanged(selectedCount);

        notifyDataSetChanged();
    }

    /**
     * 设置是否可编辑
     */
    public void setEditMode(boolean isEditMode) {
        // Every item is flagged so rows bind in the right state. The refresh also switches between
        // the edit-mode and normal-mode row layouts.
        this.editMode = isEditMode;

        int count = items.size();
        for (int i = 0; i < count; i++) {
            LibraryItem iter = items.get(i);
            iter.isEditMode = isEditMode;
        }
        notifyDataSetChanged();

        EventBus.getDefault().post(new LibraryEditEvent(isEditMode));
    }

    /**
     * 设置书架操作监听器
     */
    public void setListener(OnShelfActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setItems(List items) {
        // Replaces the contents instead of keeping the caller's list.
        this.items.clear();
        this.items.addAll(items);

        // The selection is rebuilt from the incoming isSelect flags. For example, 5 items with 2
        // flagged give a count of 2 and two ids.
        selectedCount = 0;
        selectedIds.clear();

        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            LibraryItem iter = this.items.get(i);
            if (iter.isSelect) {
                selectedCount++;
                selectedIds.add(iter.libraryId);
            }
        }

        notifyDataSetChanged();
    }

}
