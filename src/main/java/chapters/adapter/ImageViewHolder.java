/*
 * Wraps a view that is itself an ImageView and exposes it as imageView; any other view fails the
 * cast with ClassCastException.
 */
package chapters.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
