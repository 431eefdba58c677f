package com.teltavik.chapters.app_chapters;

import j4.a_2;

/**
 * Adds nothing of its own; all behaviour comes from a_2.
 */
public class MyAppGlideModule extends a_2 {
}
