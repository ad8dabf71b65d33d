package com.kymjs.themvp.view;

/**
 * A page's view delegate; the same contract as {@link AppDelegate}.
 */
public abstract class BaseView extends AppDelegate {
}
