/*
 * Shows a flat list of beans in a RecyclerView, inflating one layout per row and handing each bean
 * to the row view itself. All row clicks go through one shared listener. It climbs to the
 * enclosing RecyclerView and, through findViewHolder, refreshes headerCount when that view is a
 * FinbtcRecyclerview. It then maps the adapter position to a list index and, unless the throttler
 * returns true, fires all three ItemClickListener callbacks. clickState is created in
 * onCreateViewHolder, so it exists before any row can be clicked.
 */
package app.chapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CallThrottler;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.base_chapters.commonlist_chapters.FinbtcRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter {

    public Integer layoutId;
    /**
     * The backing list is raw and is returned live by getItems; each element is cast to ViewBean
     * on bind and on click.
     */
    public List items;
    public LayoutInflater inflater;
    /**
     * Passed to setIsRecyclable on each new holder; false keeps holders from being reused.
     */
    public boolean recyclable = true;
    public int offset = 0;
    public CallThrottler clickState;
    /**
     * Number of header rows ahead of the items, rewritten by findViewHolder on each click; an
     * adapter position minus this value gives the items index.
     */
    public int headerCount;
    public ItemClickListener itemClickListener;
    public View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView recyclerView = findRecyclerView(view);
            RecyclerView.ViewHolder holder = findViewHolder(recyclerView, view);
            // NO_POSITION means the holder is no longer bound to a position, so the click is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if(adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // Example: with one header, adapter position 3 reads items index 2. The item is
            // fetched before the listener and throttle checks run.
            ViewBean item = (ViewBean) items.get(adapterPosition - headerCount);
            if (itemClickListener == null) {
                return;
            }
            if (clickState.checkCaller()) {
                return;
            }

            // The position-only callback gets the raw adapter position including headers, while
            // the other two get the header-adjusted index.
            itemClickListener.onItemClick(adapterPosition);
            itemClickListener.onItemClick(view, recyclerView, adapterPosition - headerCount);
            itemClickListener.onItemClick(view, recyclerView, adapterPosition - headerCount, item);
        }
    };

    public ChapterAdapter(Integer layoutId, Context context) {
        this(layoutId, context, true);
    }

    public ChapterAdapter(Integer layoutId, Context context, boolean recyclable) {
        this.recyclable = recyclable;
        this.items = new ArrayList<>();
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Walks up the parent chain recursively. It returns null for a null view, or when the chain
     * ends at a parent that is not a View.
     */
    public static RecyclerView findRecyclerView(View v) {
        if (v == null) {
            return null;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof RecyclerView) {
            return (RecyclerView) parent;
        } else if (parent instanceof View){
            return findRecyclerView((View) parent);
        }
        return null;
    }

    /**
     * Appends the new items and refreshes the whole list; a null argument is ignored.
     */
    public void addItems(List items) {
        if (items == null) {
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    /**
     * Copies the entries into the existing list rather than keeping the caller's list. A null
     * argument leaves the current items unchanged.
     */
    public void setItems(List items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Uses position directly as the items index, with no header offset.
     */
    public void bindItem(ChapterViewHolder holder, int position) {
        holder.item.bindData((ViewBean) items.get(position));
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View itemView = inflater.inflate(this.layoutId, parent, false);
        ChapterViewHolder holder = new ChapterViewHolder(itemView);
        holder.setIsRecyclable(this.recyclable);
        itemView.setOnClickListener(rowClickListener);
        // Each new holder replaces the throttler, so all rows share the most recently created one.
        clickState = new CallThrottler();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChapterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Besides returning the holder that contains view (null when recyclerView is null), this
     * refreshes headerCount, which the click listener reads right after.
     */
    public RecyclerView.ViewHolder findViewHolder(RecyclerView recyclerView, View view) {
        if(recyclerView == null) {
            return null;
        } else {
            if(recyclerView instanceof FinbtcRecyclerview) {
                FinbtcRecyclerview finbtcRecyclerView = (FinbtcRecyclerview)recyclerView;
                this.headerCount = finbtcRecyclerView.getHeaderCount();
            }

            return recyclerView.findContainingViewHolder(view);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ChapterItem item;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            // The inflated root view must implement ChapterItem, or this cast throws
            // ClassCastException.
            this.item = (ChapterItem) itemView;
        }
    }

    /**
     * Callers implement the item overload for their row type; the other callbacks default to the
     * bodies in ChapterListenerDefaults.
     */
    public interface ItemClickListener<T> {
        default void onItemClick(View view, RecyclerView recyclerView, int position) {
            ChapterListenerDefaults.onChildItemClick(this, view, recyclerView, position);
        }

        default void onItemClick(int position) {
            ChapterListenerDefaults.onPageSelected(this, position);
        }

        /**
         * The only method an implementer must supply; item is the bean at the header-adjusted
         * index.
         */
        void onItemClick(View view, RecyclerView recyclerView, int position, T item);

        default void attachPresenter(ChapterPresenter presenter) {
            ChapterListenerDefaults.onPresenterChanged(this, presenter);
        }
    }
}
