/*
 * Builds a dialog from a layout and a set of per-view settings that a Builder collects: texts,
 * Glide image requests, LinearLayout params, click handlers with dismiss flags, and an optional
 * child layout that is swapped into a LinearLayout container. The Builder setters only record
 * values. build() passes the builder to the private constructor, which copies each field and then
 * calls initDialog once. initDialog sets the content view, sizes and places the window, and then
 * walks each recorded map, looking views up through getView, which caches weak references by id in
 * mViews.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MyCustomDialog extends Dialog {

    /**
     * Set from the builder's context and used to obtain the LayoutInflater in initDialog.
     */
    private Context context;
    private int yOffset;
    /**
     * Width and height are pixel values that the Builder setters have already converted from dp.
     */
    private int width;
    private DialogInterface.OnDismissListener disMissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private int height;
    /**
     * contentView takes precedence over contentResId: the id is inflated only when no view was
     * supplied.
     */
    private int contentResId;
    private View contentView;
    /**
     * Views found under contentView, keyed by view id; when a weak reference has been cleared,
     * getView looks the view up again.
     */
    SparseArray<WeakReference<View>> mViews;
    /**
     * Drives both setCanceledOnTouchOutside and setCancelable, so back presses and outside touches
     * are enabled or disabled together; the Builder defaults it to true.
     */
    private boolean isSupCancel;
    /**
     * contentID names a LinearLayout inside contentView; customContentView, or the layout at
     * customContentID, is placed into it and replaces its children.
     */
    private View customContentView;
    private int customContentID;
    private int contentID;

    /**
     * The callback receives the clicked view and childView, the child placed into the content
     * container, which stays null when no custom content was set.
     */
    public interface MyClickListener {
        public void customViewCallBack(View view, View childContentView);
    }

    private View childView;
    private SparseArray<CharSequence> mTextArray;
    private HashMap<Integer, RequestBuilder> mImgArray;
    /**
     * Builder.setViewClick fills mClickArray and mDismissFlagArray together under the same keys,
     * so the same index in both refers to the same view id; initDialog pairs them by position and
     * depends on this.
     */
    private SparseArray<MyClickListener> mClickArray;
    private SparseArray<Boolean> mDismissFlagArray;
    private SparseArray<LinearLayout.LayoutParams> mParamsArray;
    private int mContentGravity;

    private void setClick(int resId, final MyClickListener listener) {
        setClick(resId, listener, true);
    }

    /**
     * Makes the view visible and wires its click; with isDismiss, dismiss() runs before the
     * listener. The id must exist under contentView, because getView returns null for a miss.
     */
    private void setClick(int resId, final MyClickListener listener, final boolean isDismiss) {
        View view = getView(resId);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            if (isDismiss) {
                dismiss();
            }
            listener.customViewCallBack(view, childView);
        });
    }

    /**
     * Only LinearLayout params are accepted, so the target view is expected to sit in a
     * LinearLayout parent.
     */
    private void setParams(int resId, LinearLayout.LayoutParams params) {
        View view = getView(resId);
        view.setLayoutParams(params);   //LinearLayout
        view.requestLayout();
    }

    /**
     * Shows the ImageView and hands it to the Glide request, which loads into it asynchronously.
     */
    private void setViewImg(Integer resId, RequestBuilder request) {
        ImageView imageView = getView(resId);
        imageView.setVisibility(View.VISIBLE);
        request.into(imageView);
    }

    private void setViewText(int resId, CharSequence text) {
        TextView textView = getView(resId);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * This overload passes a string resource id to TextView.setText, while the CharSequence
     * overload sets the text directly; both make the view visible first, so views hidden in the
     * layout appear once they are given text.
     */
    public void setViewText(int resId, int text) {
        TextView textView = getView(resId);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Returns the cached view while its weak reference still holds it; otherwise it searches
     * contentView and caches a hit. A miss is not cached and returns null. The cast to T is
     * unchecked, so asking for the wrong type fails at the caller with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = null;
        WeakReference weakReference = mViews.get(viewId);
        if (weakReference != null) {
            view = (View) weakReference.get();
        }
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    /**
     * Order matters here: the content view must be set before getView can find children, and the
     * window attributes are read, changed and written back in one pass.
     */
    public void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView;
        if (contentView == null) {
            // Neither a view nor a layout id was given, so there is nothing to show.
            if (contentResId == 0) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // Inflating with a null root drops the layout_ attributes of the root element.
            customView = inflater.inflate(contentResId, null);
            contentView = customView;
        }

        setContentView(contentView);
        setCanceledOnTouchOutside(isSupCancel);
        setCancelable(isSupCancel);

        Window dialogWindow = getWindow();
        // With TOP gravity, lp.y counts down from the top edge, which is what gives the offset
        // below its meaning.
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // A value of 0 means unset and falls back to WRAP_CONTENT. Width and height already went
        // through SizeUtils.c in their Builder setters.
        if (width != 0) {//设置宽度
            lp.width = width;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; //设置宽度
        }
        if (height != 0 ) {//设置高度
            lp.height = height;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // For example, setY(20) on a screen with density 3.0 gives lp.y = 60 pixels below the top.
        if (yOffset != 0) {//设置y轴偏移量
            // setY stores yOffset raw, and it goes through SizeUtils.c only here.
            lp.y = SizeUtils.dp2px(yOffset);
        } else {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // Changes to lp reach the window only through setAttributes.
        dialogWindow.setAttributes(lp);

        // These loops run after setContentView so that getView can find each recorded id.
        int textSize = mTextArray.size();
        for (int item = 0; item < textSize; item++) {
            setViewText(mTextArray.keyAt(item), mTextArray.valueAt(item));
        }

        // HashMap iteration order is unspecified, so the image requests start in no fixed order.
        for (Map.Entry<Integer, RequestBuilder> entry : mImgArray.entrySet()) {
            setViewImg(entry.getKey(), entry.getValue());
        }

        for (int item = 0; item < mParamsArray.size(); item++) {
            setParams(mParamsArray.keyAt(item), mParamsArray.valueAt(item));
        }

        int clickSize = mClickArray.size();
        for (int item = 0; item < clickSize; item++) {
            setClick(mClickArray.keyAt(item), mClickArray.valueAt(item), mDismissFlagArray.valueAt(item));
        }

        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
        if (disMissListener != null) {
            setOnDismissListener(disMissListener);
        }

        // The container at contentID must be a LinearLayout, and its children are replaced. Here
        // childView is customContentView.
        if (customContentView != null) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            customView = customContentView;
            childView = customView;
            ((LinearLayout) getView(contentID)).addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // If both a custom view and a custom layout id were set, this block runs second and
        // replaces the view, so childView ends up as the inflated layout.
        if (customContentID != 0) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            customView = inflater.inflate(customContentID, null);
            childView = customView;
            ((LinearLayout) getView(contentID)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    private MyCustomDialog(Context context) {
        super(context);
    }

    /**
     * The collections are shared with the Builder rather than copied, so Builder calls made after
     * build() change the same maps but not views that are already bound.
     */
    private MyCustomDialog(Context context, int themId, Builder builder) {
        super(context, themId);
        this.context = context;
        this.contentResId = Builder.getContentResId(builder);
        this.contentView = Builder.getContentView(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.yOffset = Builder.getYOffset(builder);
        this.mViews = new SparseArray<>();
        this.isSupCancel = builder.isSupCancel;
        this.customContentView = Builder.getCustomContentView(builder);
        this.customContentID = Builder.getCustomContentID(builder);
        this.mTextArray = Builder.getTextArray(builder);
        this.mImgArray = Builder.getImgArray(builder);
        this.mClickArray = Builder.getClickArray(builder);
        this.mDismissFlagArray = Builder.getDismissFlagArray(builder);
        this.contentID = Builder.getContentID(builder);
        this.cancelListener = Builder.getCancelListener(builder);
        this.disMissListener = Builder.getDisMissListener(builder);
        this.mParamsArray = Builder.getParamsArray(builder);

        // Runs the whole setup here, so build() returns a dialog whose views are already
        // populated.
        initDialog();
    }

    /**
     * Per-view settings are keyed by view id, so a second call for the same id replaces the first.
     */
    public static class Builder {
        private Context context;
        private int themId;
        private int width;
        private int height;
        private int yOffset;
        private int contentResId;
        private View contentView;

        SparseArray<WeakReference<View>> mViews;
        boolean isSupCancel = true;

        private View customContentView;
        private int customContentID;
        private int contentID;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener disMissListener;

        private SparseArray<CharSequence> mTextArray = new SparseArray<>();
        private HashMap<Integer, RequestBuilder> mImgArray = new HashMap<>();
        private SparseArray<MyClickListener> mClickArray = new SparseArray<>();
        private SparseArray<Boolean> mDismissFlagArray = new SparseArray<>();
        private SparseArray<LinearLayout.LayoutParams> mParamsArray = new SparseArray<>();

        /**
         * Static accessors that the dialog constructor uses to read the builder's private state.
         */
        public static int getYOffset(Builder builder) {
            return builder.yOffset;
        }

        public static int getContentID(Builder builder) {
            return builder.contentID;
        }

        public static View getCustomContentView(Builder builder) {
            return builder.customContentView;
        }

        public static int getCustomContentID(Builder builder) {
            return builder.customContentID;
        }

        public static DialogInterface.OnCancelListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static DialogInterface.OnDismissListener getDisMissListener(Builder builder) {
            return builder.disMissListener;
        }

        public static SparseArray getTextArray(Builder builder) {
            return builder.mTextArray;
        }

        public static HashMap getImgArray(Builder builder) {
            return builder.mImgArray;
        }

        public static SparseArray getClickArray(Builder builder) {
            return builder.mClickArray;
        }

        public static SparseArray getDismissFlagArray(Builder builder) {
            return builder.mDismissFlagArray;
        }

        public static SparseArray getParamsArray(Builder builder) {
            return builder.mParamsArray;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getContentResId(Builder builder) {
            return builder.contentResId;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        /**
         * themId is passed on to the Dialog constructor as the theme.
         */
        public Builder(Context context, int themId) {
            this.context = context;
            this.themId = themId;
            mViews = new SparseArray<WeakReference<View>>();
        }

        public MyCustomDialog build() {
            return new MyCustomDialog(context, themId, this);
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setContentResId(int resId) {
            this.contentResId = resId;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Both this setter and setCustomContentView set contentID, so the container is whichever
         * id was given last.
         */
        public Builder setCustomContentID(int contentID, int customLayout) {
            this.contentID = contentID;
            this.customContentID = customLayout;
            return this;
        }

        public Builder setCustomContentView(int contentID, View customView) {
            this.contentID = contentID;
            this.customContentView = customView;
            return this;
        }


        /**
         * Converts dp to pixels at call time; for example, setHeight(200) at density 2.0 stores
         * 400.
         */
        public Builder setHeight(int height) {
            this.height = SizeUtils.dp2px(height);
            return this;
        }

        /**
         * The request is kept here and run with into() only when the dialog is built.
         */
        public Builder setImg(int resId, RequestBuilder request) {
            mImgArray.put(resId, request);
            return this;
        }


        public Builder setIsCancel(boolean isSupCancel) {
            this.isSupCancel = isSupCancel;
            return this;
        }

        public Builder setOnDisMissListener(DialogInterface.OnDismissListener listener) {
            this.disMissListener = listener;
            return this;
        }

        public Builder setText(int resId, String text) {
            mTextArray.put(resId, text);
            return this;
        }

        /**
         * Defaults to dismissing the dialog on click.
         */
        public Builder setViewClick(int resId, final MyClickListener listener) {
            return setViewClick(resId, listener, true);
        }

        public Builder setViewClick(int resId, final MyClickListener listener, boolean isDismiss) {
            mClickArray.put(resId, listener);
            mDismissFlagArray.put(resId, isDismiss);
            return this;
        }

        /**
         * Applied after the texts and images, in ascending view id order.
         */
        public Builder setViewLayoutParam(int resId, LinearLayout.LayoutParams layoutPar) {
            mParamsArray.put(resId, layoutPar);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = SizeUtils.dp2px(width);
            return this;
        }

        /**
         * Stored raw; initDialog applies SizeUtils.c. An offset of 0 centers the dialog instead of
         * anchoring it to the top.
         */
        public Builder setY(int offset) {
            this.yOffset = offset;
            return this;
        }
    }
}
