package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;

import app.ui.MvpView;

/** 章节目录 */
public interface CatalogueView extends MvpView {

  /**
   * 书籍目录
   *
   * @param bookDetailCataloguesBean
   */
  void bookCatalogData(BookDetailCataloguesBean bookDetailCataloguesBean);
}
