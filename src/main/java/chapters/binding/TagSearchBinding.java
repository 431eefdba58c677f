/*
 * Exposes the views of a tag search screen: a back icon, a tags RecyclerView, a status bar view, a
 * completed text and a hint text.
 */
package chapters.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TagSearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RecyclerView tagsRecycler;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView completedText;
    @NonNull
    public final TextView hintText;

    /**
     * Stores the views in the order its subclass passes them; the two TextViews are told apart
     * only by position.
     */
    public TagSearchBinding(Object component, View root, int localFieldCount,
        ImageView backIcon, RecyclerView tagsRecycler, View statusBarView, 
        TextView completedText, TextView hintText) {
        super(component, root, localFieldCount);
        this.backIcon = backIcon;
        this.tagsRecycler = tagsRecycler;
        this.statusBarView = statusBarView;
        this.completedText = completedText;
        this.hintText = hintText;
    }

}
