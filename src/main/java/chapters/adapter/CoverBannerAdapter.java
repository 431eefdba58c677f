/*
 * Feeds book covers into a banner carousel. Each page's view is built in code as a full-size,
 * center-cropped image with 16dp rounded corners, and the cover is loaded through ImageLoader
 * using the context stored at construction.
 */
package chapters.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.util.ImageLoader;

public class CoverBannerAdapter extends BannerAdapter<BookDetailsBean, ImageViewHolder> {

    public Context context;

    public CoverBannerAdapter(Context context, List<BookDetailsBean> bookCovers) {
        super(bookCovers);
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated. ImageViewHolder casts its item view to ImageView, so the root
        // view must be the image itself.
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(SizeUtils.dp2px(16.0F));
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BookDetailsBean cover, int position, int size) {
        loadCover(holder, cover, position, size);
    }


    //Load Cover
    public void loadCover(ImageViewHolder holder, BookDetailsBean cover, int position, int size) {
        // Only the bean's cover value is used, and it loads with the constructor's context rather
        // than the holder's.
        ImageLoader.loadCover(context, holder.imageView, cover.getCover());
    }
}
