/*
 * View that receives an untyped item list to display.
 */
package app.presenter;

import app.ui.MvpView;

import java.util.List;

public interface ItemListView extends MvpView {
    void showItems(List list);
}
