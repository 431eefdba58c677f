/*
 * Callback that receives a clicked tab's view and its position.
 */
package chapters.adapter;

import android.view.View;

/**
 * 点击监听
 *
 */
public interface OnTabClickListener {
    void onTabClick(View view, int position);
}
