/*
 * Keeps one shared controller that puts one category fragment per list entry into a single
 * container and switches which one is visible. getInstance stores the reload flag in a static
 * field before building the instance, because the constructor's initFragment reads it. With the
 * flag set, new fragments are created and added under the tags "0", "1", and so on. Without it,
 * fragments the manager already holds are looked up by those same tags. onDestroy clears the
 * shared instance so that the next getInstance call builds a fresh one.
 */
package com.quavelor.vip.ui.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.ui.fragment.shopping.classify.BaseFragmentShoppingClassify;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragmentController {
    /**
     * Stays set until onDestroy, so later getInstance calls reuse the fragment manager, list and
     * container from the first call.
     */
    private static ClassifyFragmentController controller = null;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private int containerId;
    private List<ShoppingLevelTypeVO>  classify_name;

    private static boolean isReload;

    private ClassifyFragmentController(FragmentActivity active, List<ShoppingLevelTypeVO> classify_name,int containerId) {
        this.containerId = containerId;
        this.fm = active.getSupportFragmentManager();
        this.classify_name=classify_name;
        initFragment();
    }

    public static ClassifyFragmentController getInstance(FragmentActivity active,List<ShoppingLevelTypeVO>  classify_name, int containerId, boolean isReload) {
        ClassifyFragmentController.isReload = isReload;
        if (controller == null) {
            // Only the first call, or the first call after onDestroy, builds a controller; later
            // calls change only isReload and ignore their other arguments.
            controller = new ClassifyFragmentController(active,classify_name, containerId);
        }
        return controller;
    }

    private void initFragment() {
        this.fragments = new ArrayList<Fragment>();
        if (isReload) {
            for (int i=0;i<classify_name.size();i++){
                fragments.add( BaseFragmentShoppingClassify.getInstance(classify_name.get(i).getCategoryName(),classify_name.get(i).getCategoryId(), (ArrayList) classify_name.get(i).getSub()));
            }
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // The tag is the list index as a string, so the third category gets "2"; the
                // lookup branch and remove both rely on this.
                transaction.add(containerId, fragments.get(i), i + "");
            }
            transaction.commit();
        } else {
            for (int i = 0; i < classify_name.size(); i++) {
                // An index with no matching tag adds null; hideFragments skips nulls, but
                // getFragment returns the null as it is.
                fragments.add(fm.findFragmentByTag(i + ""));
            }
        }
    }

    public static void onDestroy() {
        controller = null;
    }

    private void remove(int index, FragmentTransaction transaction) {
        Fragment fragment = fm.findFragmentByTag(index + "");
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }

    private void removeAll(FragmentTransaction transaction) {
        for(int i=0;i< fragments.size();i++) {
            remove(i,transaction);
        }
    }

    public Fragment getFragment(int index) {
        return fragments.get(index);
    }

    public void hideFragments() {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
    /**
     * 删除所有fragment
     */
    public void removeAllFragment(boolean isAllowingStateLoss) {
        FragmentTransaction transaction = fm.beginTransaction();
        removeAll(transaction);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public void showFragment(int id) {
        // The hide is committed as its own transaction first, so only the chosen fragment is left
        // visible; an out-of-range id throws after everything is already hidden.
        hideFragments();
        Fragment fragment = fragments.get(id);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

}
