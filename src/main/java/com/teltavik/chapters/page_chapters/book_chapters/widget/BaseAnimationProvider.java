/*
 * Holds the state that a page-turn animation shares with its subclasses: view width and height,
 * the touch-down point, the latest touch point, whether a turn is running and its direction. The
 * setters only store values and start nothing.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.graphics.PointF;

public abstract class BaseAnimationProvider {

    /**
     * A single PointF that setTouchPosition updates in place, so a held reference always sees the
     * latest touch.
     */
    public PointF touchPoint = new PointF();

    public int width;
    public int height;

    //是否正在执行翻页动画
    public boolean running = false;
    //翻页的方向
    public Direction direction = Direction.none;

    public float downX;
    public float downY;


    public BaseAnimationProvider(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isRunning() {
        return running;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setRunning(final boolean running) {
        this.running = running;
    }

    public void setDirection(final Direction direction) {
        this.direction = direction;
    }

    public void setDownPosition(final float x, final float y) {
        this.downX = x;
        this.downY = y;
    }

    public void setTouchPosition(final float x, final float y) {
        this.touchPoint.x = x;
        this.touchPoint.y = y;
    }

    public enum Direction {
        /**
         * IsHorizontal is true for none, next and pre, and false for up and down.
         */
        none(true), next(true), pre(true), up(false), down(false);

        public final boolean IsHorizontal;

        Direction(final boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }
}
