/*
 * Declares a batch insert of ReadHistoryBean rows and a lookup of one row by its bookId.
 */
package app.database;

import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

public interface ReadHistoryDao {

    long[] insert(ReadHistoryBean... list);

    ReadHistoryBean getByBookId(int bookId);
}
