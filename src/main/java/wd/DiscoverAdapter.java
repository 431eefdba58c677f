/*
 * Builds a discover list whose first row is either a wrapping grid of hot tags or an empty-state
 * panel, followed by one row per recommended book. setData stores the incoming lists and clears
 * the empty flag, and setEmpty switches only row 0 between the header and the empty panel.
 * getItemViewType picks the row kind from the position and the empty flag, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts to that holder and binds it. Tag taps
 * from the nested HotTagAdapter, book taps and report taps all go to one DiscoverListener, which
 * may be null.
 */
package wd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter{

    /**
     * Tags for the header row, handed to the nested HotTagAdapter each time row 0 is bound.
     */
    public List<DiscoverModel.Items.InnerItems> hotTags = new ArrayList<>();
    /**
     * Recommended books; entry i is shown at adapter position i + 1 because row 0 is the header.
     */
    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();
    /**
     * When true, row 0 shows the empty-state panel instead of the hot tags; recommendation rows
     * are not affected.
     */
    public boolean empty = false;

    public DiscoverListener listener;

    /**
     * Each list replaces its stored copy only when it is non-empty, so passing null or an empty
     * list keeps the previous contents instead of clearing them. The empty flag is reset and the
     * whole list redrawn either way, and any exception is printed and swallowed.
     */
    public void setData(List<DiscoverModel.Items.InnerItems> hotTags, List<DiscoverModel.Items.InnerItems> itemList){
        try {
            if (CollectionUtils.isNotEmpty(hotTags)){
                this.hotTags.clear();
                this.hotTags.addAll(hotTags);
            }
            if (CollectionUtils.isNotEmpty(itemList)){
                this.items.clear();
                this.items.addAll(itemList);
            }
            this.empty = false;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only row 0 depends on the flag, so notifying position 0 is enough for RecyclerView to ask
     * for its view type again and rebind it. Exceptions here are ignored without logging.
     */
    public void setEmpty(boolean empty){
        try {
            this.empty = empty;
            notifyItemChanged(0);
        } catch (Exception e) {
        }
    }

    public void setListener(DiscoverListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is row 0, present even with no recommendations; for example 3 items give a
        // count of 4.
        return items.size() + 1;
    }

    // Position 0 is the hot tags header (0) or the empty state (1); the rest are recommendations (2)
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return empty ? 1 : 0 ;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because onCreateViewHolder built the holder class that matches
        // this same type code.
        int type = getItemViewType(position);
        if (type == 0){
            HotSectionHolder sectionHolder = (HotSectionHolder) holder;
            sectionHolder.bind(hotTags, listener);
        }else if (type == 1){
            EmptyStateHolder stateHolder = (EmptyStateHolder)holder;
            stateHolder.bind(listener);
        }else{
            // Subtracting 1 undoes the header offset: position 1 reads items[0], position 3 reads
            // items[2].
            DiscoverModel.Items.InnerItems item = items.get(position-1);
            RecommendHolder recommendHolder = (RecommendHolder)holder;
            recommendHolder.bind(position, item, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // The codes 0, 1 and 2 must stay in step with getItemViewType; any other code falls
        // through to the recommendation layout.
        if (viewType == 0){
            view = inflater.inflate(R.layout.chapters_item_search_hot, parent, false);
            return new HotSectionHolder(view);
        }else if (viewType == 1){
            view = inflater.inflate(R.layout.chapters_item_search_empty, parent, false);
            return new EmptyStateHolder(view);
        } else {
            view = inflater.inflate(R.layout.chapters_item_search_recommend, parent, false);
            return new RecommendHolder(view);
        }
    }

    /**
     * Header row holding a nested RecyclerView with a Flexbox layout that wraps, so tags flow left
     * to right and continue on new lines.
     */
    public static class HotSectionHolder extends RecyclerView.ViewHolder{

        public RecyclerView recyclerView;
        public HotTagAdapter adapter;

        public HotSectionHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hot_recycler_view);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
            recyclerView.setLayoutManager(manager);
        }

        public void bind(List<DiscoverModel.Items.InnerItems> hotTags, DiscoverListener listener){
            // The nested adapter is created on the first bind and reused afterwards. Its click
            // lambda captures the listener passed on that first bind, so a different listener
            // given on a later bind does not change where tag taps go.
            if (adapter == null){
                adapter = new HotTagAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setListener((position, item)->notifyTagClick(listener, position, item));
            }
            // The nested list is replaced on every bind, so it always mirrors the outer hotTags.
            adapter.setItems(hotTags);
        }

        /**
         * The position from the nested adapter is dropped; onTagClick gets only the item.
         */
        public static void notifyTagClick(DiscoverListener listener, int position, DiscoverModel.Items.InnerItems item){
            if (listener != null){
                listener.onTagClick(item);
            }
        }
    }

    public static class RecommendHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView nameView;
        public TextView introView;
        public TextView stateView;
        public TextView typesView;
        public TextView countView;
        public ImageView coverView;
        public ImageView countIconView;

        public RecommendHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            countView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            countIconView = itemView.findViewById(R.id.iv_count);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems item, DiscoverListener listener){
            nameView.setText(item.getBookName());
            introView.setText(item.getIntro());
            // State 0 shows the fixed text "Completed"; any other value shows the on-going string
            // resource.
            stateView.setText(item.getState() == 0 ? "Completed" : Utils.getApp().getString(R.string.chapters_on_going));
            // For example a category of "Fantasy" is shown as "# Fantasy".
            typesView.setText(String.format("# %s", item.getCategory()));
            countView.setText(item.getScore());
            ChapterImageLoader.loadLocalImage(countIconView, "chapters_ic_star_score");
            // The default cover is shown while loading and again if the load fails.
            Glide.with(coverView.getContext())
                    .load(item.getCover())
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img)
                    .into(coverView);

            // Only the first recommendation shows the section title
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
            // This is the adapter position, so the first recommendation is at 1 and position 0
            // never reaches here. Both branches set the margin and the title visibility because
            // holders are recycled, and a reused holder would otherwise keep the other row's
            // state.
            if (position <= 1){
                params.topMargin = 0;
                titleView.setVisibility(View.VISIBLE);
            }else{
                // 15dp is converted to pixels for the screen density.
                params.topMargin = SizeUtils.dp2px(15.0F);
                titleView.setVisibility(View.GONE);
            }

            // The lambda captures the position and item of this bind; since every bind sets a new
            // listener, a recycled holder reports its current row.
            itemView.setOnClickListener(v -> notifyItemClick(listener, position, item, v));
        }

        public static void notifyItemClick(DiscoverListener listener, int position, DiscoverModel.Items.InnerItems item, View view){
            if (listener != null){
                listener.onItemClick(position, item);
            }
        }
    }

    /**
     * Empty-state row; its only action is a tap on the report view.
     */
    public static class EmptyStateHolder extends RecyclerView.ViewHolder{

        public View reportView;

        public EmptyStateHolder(View itemView) {
            super(itemView);
            reportView = itemView.findViewById(R.id.ll_report);
        }

        public void bind(DiscoverListener listener) {
            reportView.setOnClickListener(v -> notifyReportClick(listener, v));
        }

        public static void notifyReportClick(DiscoverListener listener, View view) {
            if (listener != null) {
                listener.onReportClick();
            }
        }
    }

    /**
     * One callback per row kind; any implementation receives taps from the header tags, the
     * recommendations and the empty panel.
     */
    public interface DiscoverListener{

        void onTagClick(DiscoverModel.Items.InnerItems item);

        void onItemClick(int position, DiscoverModel.Items.InnerItems item);

        void onReportClick();
    }
}
