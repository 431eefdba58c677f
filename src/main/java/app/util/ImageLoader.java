package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.teltavik.chapters.R;

public abstract class ImageLoader {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(Context context, String str, BitmapCallback bitmapCallback, int i) {
        com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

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
                        if (drawable != null) {
                            Bitmap bitmap = ImageLoader.drawableToBitmap(drawable);
                            bitmapCallback.onBitmapLoaded(bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }
}
