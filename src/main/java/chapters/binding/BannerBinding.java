/*
 * Holds typed references to the three views of a banner layout: a RoundedImageView, a close icon
 * and the FrameLayout root. Callers can reach them without looking views up.
 */
package chapters.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BannerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView bannerImage;
    @NonNull
    public final AppCompatImageView bannerCloseIcon;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Passes the framework arguments up and stores each view as given; the subclass finds the
     * views and supplies them in this order.
     */
    public BannerBinding(Object component, View root, int localFieldCount,
        RoundedImageView bannerImage, AppCompatImageView bannerCloseIcon, FrameLayout rootLayout) {
        super(component, root, localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerCloseIcon = bannerCloseIcon;
        this.rootLayout = rootLayout;
    }

}
