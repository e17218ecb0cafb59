package com.solvovio.client.base.mvp;

/**
 * Loads the data of one screen and hands it to the screen's views.
 */
public abstract class BasePresenter {
}
