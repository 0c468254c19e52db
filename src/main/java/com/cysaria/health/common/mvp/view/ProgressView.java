/*
 * One method: tells the screen to show its empty state.
 */
package com.cysaria.health.common.mvp.view;

/**
 * A list screen whose load can end with nothing to show.
 */
public interface ProgressView {
    void showEmpty();
}
