package com.kymjs.themvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view half of a screen: inflates the layout that {@link #getRootLayoutId()} names and finds
 * its views for the activity or fragment that hosts it.
 */
public abstract class AppDelegate {
    protected final SparseArray<View> mViews = new SparseArray<View>();
    protected View rootView;

    public abstract int getRootLayoutId();

    /**
     * Inflates the layout; the host calls it before {@link #initWidget()}.
     */
    public void create(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(getRootLayoutId(), container, false);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Binds the views once the layout is inflated; subclasses call super first.
     */
    public void initWidget() {
    }

    /**
     * @return the view with this id in the layout, or null when the layout has none
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            get(id).setOnClickListener(listener);
        }
    }

    /**
     * @return the activity the layout was inflated in
     */
    public Activity getActivity() {
        Context context = rootView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
