package com.kymjs.themvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kymjs.themvp.view.AppDelegate;

/**
 * A fragment whose views live in a delegate of type T, built as in {@link BaseActivity}.
 * {@link #onLazyLoad()} runs once, the first time the page is shown after its view exists.
 */
public abstract class BaseFragment<T extends AppDelegate> extends BasePage {
    protected T viewDelegate;
    /** The page's top bar, which the page sizes below the status bar. */
    protected View frame;
    /** The status bar's height in px. */
    protected int statusHeight;
    private boolean viewCreated;
    private boolean lazyLoaded;

    protected abstract Class<T> getDelegateClass();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error", e);
        }
        viewDelegate.create(inflater, container);
        viewDelegate.initWidget();
        bindEvenListener();
        return viewDelegate.getRootView();
    }

    /**
     * Sets the listeners of the delegate's views; subclasses call super.
     */
    protected void bindEvenListener() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Loads the page's data, once, when the page is first shown.
     */
    public abstract void onLazyLoad();

    /**
     * @return the status bar's height in px, 0 if unknown
     */
    public int getStateBar() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
