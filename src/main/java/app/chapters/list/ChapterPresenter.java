/*
 * Presenter type a chapter list listener accepts; it adds nothing to MvpPresenter.
 */
package app.chapters.list;

import app.ui.MvpPresenter;

public interface ChapterPresenter extends MvpPresenter {

}
