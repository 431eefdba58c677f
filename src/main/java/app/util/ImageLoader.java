package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import app.config.AppUrls;

import com.teltavik.chapters.R;

public abstract class ImageLoader {

    /**
     * Receives the converted image from loadBitmap. The value can be null when drawableToBitmap
     * cannot convert the drawable type.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * i is a corner radius in dp, converted to pixels before use. The image is fixed to 335 by 60
     * dp whatever the source size.
     */
    public static void loadBitmap(Context context, String str, BitmapCallback bitmapCallback, int i) {
        com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Loading is asynchronous. The image is center-cropped before the corners are rounded, so
        // the rounding applies to the cropped 335 by 60 dp frame. Only onResourceReady passes
        // anything on, so the placeholder and error drawables never reach the callback.
        com.bumptech.glide.Glide.with(context)
                .load(str)
                .apply(options)
                .placeholder(R.drawable.chapters_bg_banner_default)
                .error(R.drawable.chapters_bg_banner_default)
                .override(com.blankj.utilcode.util.SizeUtils.dp2px(335.0F), com.blankj.utilcode.util.SizeUtils.dp2px(60.0F))
                .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtil.dp2px(context, i))))
                .into(new com.bumptech.glide.request.target.CustomTarget() {
                    @Override
                    public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                        handleDrawable((Drawable) obj, transition);
                    }

                    public void handleDrawable(Drawable drawable, com.bumptech.glide.request.transition.Transition transition) {
                        // A null drawable is skipped, but a drawable that drawableToBitmap cannot
                        // convert still reaches the callback as null.
                        if (drawable != null) {
                            Bitmap bitmap = ImageLoader.drawableToBitmap(drawable);
                            bitmapCallback.onBitmapLoaded(bitmap);
                        }
                    }

                    // Left empty, so nothing is detached when Glide clears the request, and a view
                    // that was given the bitmap keeps showing it.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * A BitmapDrawable returns the bitmap it holds. A NinePatchDrawable is drawn into a new bitmap
     * of its intrinsic size. Any other drawable type yields null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof NinePatchDrawable) {
            // Non-opaque patches need ARGB_8888 for their alpha channel; opaque ones use RGB_565,
            // which takes half the bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the new bitmap before drawing, or the patch would draw at
            // whatever bounds it had before.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * 设置图片的背景
     *
     * @param view   View
     * @param bitmap Bitmap
     */
    public static void setBitmapBackground(View view, Bitmap bitmap) {
        Drawable bg = new BitmapDrawable(bitmap);
        view.setBackground(bg);
    }

    /**
     * 加载图片url，并设置为控件背景
     *
     * @param context  Context
     * @param view     View
     * @param imageUrl String
     * @param radius   int
     */
    public static void loadImageUrl(Context context, View view, String imageUrl, int radius) {
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            // The loaded bitmap becomes the view background, and radius is passed through to
            // ImageLoader.loadBitmap unchanged.
            ImageLoader.loadBitmap(context, imageUrl, bitmap -> ImageLoader.setBitmapBackground(view, bitmap), radius);
        } else {
            // Example: "img/a.png" is requested as AppUrls.baseUrl + "img/a.png"; no separator is
            // added, so any slash must come from one side or the other.
            ImageLoader.loadBitmap(context, AppUrls.baseUrl + imageUrl, bitmap -> ImageLoader.setBitmapBackground(view, bitmap), radius);
        }
    }

    /**
     * 加载头像
     *
     * @param context   Context
     * @param headerImg ImageView
     * @param imageUrl  String
     */
    public static void loadAvatar(Context context, ImageView headerImg, String imageUrl) {
        // Unlike the other loaders, imageUrl is not prefixed with AppUrls.baseUrl here, so it must
        // already be a full address.
        com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl)
                .placeholder(R.drawable.chapters_ic_default_avatar)
                .error(R.drawable.chapters_ic_default_avatar)
                .apply(com.bumptech.glide.request.RequestOptions
                        .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(headerImg);
    }

    /**
     * Cover loader with the same prefix rule as loadImageUrl. The options object is built fresh on
     * each call.
     */
    public static void loadCover(Context context, ImageView cover, String imageUrl) {
        // The cover default drawable fills the view while loading and stays there after a failed
        // load.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                .placeholder(R.drawable.chapters_cover_default)
                .error(R.drawable.chapters_cover_default);

        com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest;
        // This is the only request built. It loads straight into cover.
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions);
        } else {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(AppUrls.baseUrl + imageUrl)
                    .apply(requestOptions);
        }

        // Loading into an ImageView ties the request to that view, so a later load into the same
        // view replaces this one.
        thumbnailRequest.into(cover);
    }

    /**
     * 加载广告推广banner
     *
     * @param context   Context
     * @param adImageV  ImageView
     * @param imagePart String
     */
    public static void loadAdImage(Context context, ImageView adImageV, String imagePart) {
        // Ad banners take no shared options object, only the two drawable calls made on the
        // builder itself.
        com.bumptech.glide.RequestBuilder<Drawable> placeHolderAdV;
        // Uses the same case-sensitive http/https test as loadImageUrl. No disk cache strategy is
        // set here, so Glide's default caching applies.
        if (imagePart.startsWith("http://") || imagePart.startsWith("https://")) {
            placeHolderAdV = com.bumptech.glide.Glide.with(context)
                    .load(imagePart)
                    .placeholder(R.drawable.chapters_ic_home_ad_default)
                    .error(R.drawable.chapters_ic_home_ad_default);
        } else {
            placeHolderAdV = com.bumptech.glide.Glide.with(context)
                    .load(AppUrls.baseUrl + imagePart)
                    .placeholder(R.drawable.chapters_ic_home_ad_default)
                    .error(R.drawable.chapters_ic_home_ad_default);
        }

        // The default ad drawable shows while loading and stays if loading fails.
        placeHolderAdV.into(adImageV);
    }

    /**
     * 正常封面
     *
     * @param context  Context
     * @param view     ImageView
     * @param imageUrl String
     */
    public static void loadDefaultImage(Context context, ImageView view, String imageUrl) {
        // Same as loadCover but with no transform and no default drawables.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest;
        // With no placeholder, the view is blank while loading and stays blank if loading fails.
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions);
        } else {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(AppUrls.baseUrl + imageUrl)
                    .apply(requestOptions);
        }

        thumbnailRequest.into(view);
    }

    /**
     * 封面加载特殊弧度
     *
     * @param context  Context
     * @param cover    ImageView
     * @param imageUrl String
     * @param radius   int
     */
    public static void loadRoundedCover(Context context, ImageView cover, String imageUrl, int radius) {
        // Differs from loadCover only in that radius goes into the transform list.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
                .placeholder(R.drawable.chapters_cover_default)
                .error(R.drawable.chapters_cover_default);

        com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest;
        // radius goes to RoundedCorners as pixels, with no dp conversion, unlike the i parameter
        // of loadBitmap.
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions);
        } else {
            thumbnailRequest = com.bumptech.glide.Glide.with(context)
                    .load(AppUrls.baseUrl + imageUrl)
                    .apply(requestOptions);
        }

        thumbnailRequest.into(cover);
    }
}
