/*
 * One day of a daily sign-in list, with helpers that format the day and both rewards for display,
 * for example "Day 3" and "+50".
 */
package com.teltavik.chapters.page_chapters.library_chapters.bean;

public class DailySignItem {

  public int day;
  public int state;
  public int bonusAmount;
  public int ticketAmount;

  public String dayStr() {
    return "Day " + day;
  }

  public String bonusStr() {
    return "+" + bonusAmount;
  }

  public String ticketStr() {
    return "+" + ticketAmount;
  }

}
