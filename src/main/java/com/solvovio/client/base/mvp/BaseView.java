package com.solvovio.client.base.mvp;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
}
