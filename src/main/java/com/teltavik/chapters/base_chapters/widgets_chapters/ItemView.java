package com.teltavik.chapters.base_chapters.widgets_chapters;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * @Description Item's View
 */
public interface ItemView<T extends ViewBean> {

       /**
        * 更新item的UI
        */
       void bindData(T data);

}
