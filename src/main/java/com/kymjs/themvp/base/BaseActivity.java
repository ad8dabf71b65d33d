package com.kymjs.themvp.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.view.AppDelegate;

import java.util.Stack;

/**
 * An activity whose views live in a delegate of type T: onCreate makes the delegate, sets its
 * layout as the content, lets it bind its widgets, then calls {@link #bindEvenListener()}. The
 * activity is on the {@link ActivityStack} from onCreate to onDestroy.
 */
public abstract class BaseActivity<T extends AppDelegate> extends AppCompatActivity {
    protected T viewDelegate;
    /** Set by a screen's back button so that a second tap is ignored. */
    protected boolean isBackClick;
    private Dialog loadingDialog;

    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error", e);
        }
        viewDelegate.create(getLayoutInflater(), null);
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget();
        bindEvenListener();
    }

    /**
     * Sets the listeners of the delegate's views; subclasses call super.
     */
    protected void bindEvenListener() {
    }

    /**
     * Shows the loading dialog; a null message keeps the layout's text.
     */
    protected void showDialog(String message) {
        dismissDialog();
        loadingDialog = DialogHelper.createLoadingDialog(this, message);
        loadingDialog.show();
    }

    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        Stack<AppCompatActivity> activities = ActivityStack.getActivities();
        if (activities != null) {
            activities.remove(this);
        }
        super.onDestroy();
    }
}
