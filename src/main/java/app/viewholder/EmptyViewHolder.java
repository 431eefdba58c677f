package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import org.greenrobot.eventbus.EventBus;

import app.event.DiscoverRefreshEvent;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyErrorView emptyErrorView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyErrorView = itemView.findViewById(R.id.empty_error_view);
        // Starts in the SHOW_EMPTY_VIEW state with the empty-library text. Callers can switch it
        // later through showEmpty.
        showEmpty(StringUtils.getString(R.string.chapters_txt_no_library_content), EmptyErrorView.SHOW_EMPTY_VIEW);
    }

    /**
     * SHOW_EMPTY_VIEW shows the add action with the history-empty image, and SHOW_ERROR_VIEW shows
     * refresh with the network-error image. Any other type keeps the previous ones. type must not
     * be null.
     */
    public void showEmpty(String text, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            if (type.equals(EmptyErrorView.SHOW_EMPTY_VIEW)) {
                emptyErrorView.setActionText(R.string.chapters_add);
                emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_history_empty);
            } else if (type.equals(EmptyErrorView.SHOW_ERROR_VIEW)) {
                emptyErrorView.setActionText(R.string.chapters_refresh);
                emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_network_error);
            }
            emptyErrorView.showEmptyView(text, type);
            emptyErrorView.setShowActionText();
            emptyErrorView.getBtnAction().setOnClickListener(v -> onActionClick(type, v));
        }
    }

    /**
     * Only SHOW_EMPTY_VIEW reacts, by sending a DiscoverRefreshEvent with 1.
     */
    public static void onActionClick(String type, View v) {
        if (type.equals(EmptyErrorView.SHOW_EMPTY_VIEW)) {
            EventBus.getDefault().post(new DiscoverRefreshEvent(1));
        } else if (type.equals(EmptyErrorView.SHOW_ERROR_VIEW)) {
        }
    }
}
