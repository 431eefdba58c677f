/*
 * Abstract binding for chapters_dialog_quick_pay, exposing eleven views. These are a close
 * ImageView, five TextViews for coins, payment and goods text, a ShapeConstraintLayout, a
 * FrameLayout and a LinearLayout, two RecyclerViews and a BaseLoadingDialogView. The constructor
 * stores each view once in a final field, and the static inflate methods build the layout and cast
 * it to this type.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;

public abstract class QuickPayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView coinsMsg;
    @NonNull
    public final ShapeConstraintLayout contentContainer;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final LinearLayout llPaymentMethods;
    @NonNull
    public final BaseLoadingDialogView loadingView;
    @NonNull
    public final TextView moreGoods;
    @NonNull
    public final TextView paymentBy;
    /**
     * recyclerView and rvPaymentList share a type, so only the constructor's argument order
     * decides which list view each field holds.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvPaymentList;
    @NonNull
    public final TextView tvUserCoins;


    /**
     * Parameters are in field order, and the subclass fills each one from a fixed slot of its
     * mapped array. Moving two parameters of the same type, such as the TextViews or the
     * RecyclerViews, would compile but cross the bindings.
     */
    public QuickPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close, TextView coinsMsg, ShapeConstraintLayout contentContainer,
      FrameLayout flContainer, LinearLayout llPaymentMethods, BaseLoadingDialogView loadingView,
      TextView moreGoods, TextView paymentBy, RecyclerView recyclerView,
      RecyclerView rvPaymentList, TextView tvUserCoins) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.coinsMsg = coinsMsg;
        this.contentContainer = contentContainer;
        this.flContainer = flContainer;
        this.llPaymentMethods = llPaymentMethods;
        this.loadingView = loadingView;
        this.moreGoods = moreGoods;
        this.paymentBy = paymentBy;
        this.recyclerView = recyclerView;
        this.rvPaymentList = rvPaymentList;
        this.tvUserCoins = tvUserCoins;
    }

    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static QuickPayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates chapters_dialog_quick_pay. When attachToRoot is true the tree is added to root;
     * otherwise root only provides layout params.
     */
    @NonNull
    public static QuickPayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QuickPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chapters_dialog_quick_pay, root, attachToRoot, component);
    }

}
