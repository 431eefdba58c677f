/*
 * Carries one nullable `Integer` field, which is null until it is set.
 */
package com.teltavik.chapters.page_chapters.core_chapters.datasource;

public class WelcomeReward {
    public Integer emailRecallAward;
}
