package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.UnlockConsume;

import app.ui.MvpView;

import java.util.List;

/** 批量解锁 */
public interface BatchUnlockView extends MvpView {
  // 显示批量解锁列表
  void showBatchUnlockList(List<UnlockConsume> beans);

  // 批量解锁成功
  void batchUnlockSuccess();
}
