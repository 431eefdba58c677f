/*
 * Sign-in task state: the consecutive sign-in count, each day's entry and today's flag.
 */
package com.teltavik.chapters.page_chapters.library_chapters.bean;

import java.util.List;

public class DailySignTaskInfo {

  public int continuousSignIn;
  //签到数据
  public List<DailySignItem> items;
  //今天是否已签到
  public boolean signedToday;
}
