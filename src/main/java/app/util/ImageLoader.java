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
        l4.a_2 options = new l4.d_2();
        options.j(v3.c_2.a);

        com.bumptech.glide.b_2.u(context)
                .p(str)
                .a(options)
                .Z(R.drawable.chapters_bg_banner_default)
                .l(R.drawable.chapters_bg_banner_default)
                .Y(com.blankj.utilcode.util.n_2.c(335.0F), com.blankj.utilcode.util.n_2.c(60.0F))
                .n0(new t3.c_2(new c4.l_2(), new c4.c0_2(DensityUtil.dp2px(context, i))))
                .A0(new m4.h_2() {
                    @Override
                    public void a(Object obj, n4.b_2 transition) {
                        handleDrawable((Drawable) obj, transition);
                    }

                    public void handleDrawable(Drawable drawable, n4.b_2 transition) {
                        if (drawable != null) {
                            Bitmap bitmap = ImageLoader.drawableToBitmap(drawable);
                            bitmapCallback.onBitmapLoaded(bitmap);
                        }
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
