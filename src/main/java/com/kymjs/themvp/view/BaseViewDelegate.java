package com.kymjs.themvp.view;

/**
 * A screen's view delegate; the same contract as {@link AppDelegate}.
 */
public abstract class BaseViewDelegate extends AppDelegate {
}
