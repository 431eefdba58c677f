/*
 * Presenter contract with one call: load catalogues for a book id.
 */
package app.reader.chapters;

import app.ui.MvpPresenter;

public interface CatalogueLoader extends MvpPresenter {
  void loadBookDetailCatalogues(int bookId);
}
