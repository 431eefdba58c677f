/*
 * Binds a library banner row. bind shows or hides the banner from its data and a global closed
 * flag, loads the cover with Glide and remembers the banner's cmd. Tapping the image routes cmd as
 * a deep link unless a forced login takes over the tap. Tapping close sets the global flag and
 * notifies the OnBannerCloseListener.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;

import app.deeplink.DeepLinkRouter;

import app.util.ActivityNavigator;
import app.util.AppFlags;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout bannerLayout;
    public RoundedImageView bannerImage;
    public ImageView closeButton;
    public String cmd;
    public OnBannerCloseListener listener;
    public boolean enabled = true;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerLayout = itemView.findViewById(R.id.rl_banner);
        bannerImage = itemView.findViewById(R.id.iv_banner);
        closeButton = itemView.findViewById(R.id.iv_banner_close);

        closeButton.setOnClickListener(this::onCloseClick);
        bannerImage.setOnClickListener(this::onBannerClick);
    }

    private void onCloseClick(View view) {
        // The flag is global, so every banner bound after this stays hidden, not only this one.
        AppFlags.setShelfBannerClosed(true);
        bannerLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onBannerClick(View view) {
        // A true result means the login check has handled the tap, so routing is skipped.
        if (ActivityNavigator.checkForceLoginForPath(ActivityUtils.getTopActivity(), cmd)) {
            return;
        }
        DeepLinkRouter.handleUri(ActivityUtils.getTopActivity(), cmd);
    }

    public void bind(LibraryData.BannerBean bannerBean) {
        // When enabled is false, bind leaves the views and cmd exactly as they were.
        if (!enabled) {
            return;
        }
        // An id of -1 hides the banner. Otherwise a non-empty cmd sets visibility from the closed
        // flag, and an empty cmd hides the banner and keeps the previous cmd.
        if (bannerBean.getId() == -1) {
            bannerLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(bannerBean.getCmd())) {
            if (AppFlags.isShelfBannerClosed()) {
                bannerLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }

            // cmd and the cover are set even when the closed flag keeps the banner hidden.
            cmd = bannerBean.getCmd();
            Glide.with(bannerImage)
                    .load(bannerBean.getCover())
                    .placeholder(R.drawable.chapters_ic_small_banner)
                    .into(bannerImage);
        } else {
            bannerLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    public void setBannerCloseListener(OnBannerCloseListener listener) {
        this.listener = listener;
    }

    public interface OnBannerCloseListener {
        void onClose();
    }

}
