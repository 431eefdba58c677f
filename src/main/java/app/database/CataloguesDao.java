/*
 * Declares a batch insert of CataloguesBean rows and a lookup of one row by its bookId.
 */
package app.database;

import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

public interface CataloguesDao {
    long[] insert(CataloguesBean... list);

    CataloguesBean getByBookId(int bookId);
}
