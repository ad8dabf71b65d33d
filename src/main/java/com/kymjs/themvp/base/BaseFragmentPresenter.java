package com.kymjs.themvp.base;

import com.kymjs.themvp.view.AppDelegate;

/**
 * A {@link BaseFragment} page; the same lazy-load contract.
 */
public abstract class BaseFragmentPresenter<T extends AppDelegate> extends BaseFragment<T> {
}
