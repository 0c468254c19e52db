/*
 * An interface with one setter that stores all four sides at once and four getters that each read
 * one side back.
 */
package com.cysaria.health.common.widget.bubble;

/**
 * A view drawn as a bubble: its real padding (the bubble's own padding plus room for the arrow)
 * is set and read through these, since its getPadding* report the bubble's padding only.
 */
public interface BubbleContainer {

    void setSuperPadding(int left, int top, int right, int bottom);

    int getSuperPaddingLeft();

    int getSuperPaddingTop();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();
}
