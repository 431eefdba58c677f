package app.reader.chapters;

import app.ui.MvpView;

import java.util.List;

/** 批量解锁 */
public interface BatchUnlockView extends MvpView {
  // 显示批量解锁列表
  void showBatchUnlockList(List beans);

  // 批量解锁成功
  void batchUnlockSuccess();
}
