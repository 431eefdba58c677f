/*
 * Minimal layout contract; both setters return the layout so calls can be chained.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setHeaderHeight(int pixel);

    RefreshLayout setEnableRefresh(boolean enable);
}
