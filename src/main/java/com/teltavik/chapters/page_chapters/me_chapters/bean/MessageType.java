/*
 * Source-retained annotation whose int constants 0, 1 and 2 label message kinds. It is discarded
 * at compile time, so it cannot be read at runtime.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    /**
     * ps:
     * 系统推送通知
     */
    int NOTIFICATION = 0;

    /**
     * ps:
     * 系统推送消息
     */
    int MESSAGE = 1;

    /**
     * ps:
     * 作家通知
     */
    int AUTHOR_NOTIFICATION = 2;

}
