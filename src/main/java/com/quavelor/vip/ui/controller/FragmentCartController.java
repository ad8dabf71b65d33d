/*
 * Keeps one shared controller that holds three detail fragments for a product id in a single
 * container and shows one at a time. getInstance writes the product id and reload flag to static
 * fields before constructing, because initFragment reads both. On reload it creates the three
 * fragments and adds them under the tags "0" to "2". Otherwise it fetches existing fragments by
 * those tags. showFragment hides all of them and then shows one by index, and onDestroy drops the
 * instance.
 */
package com.quavelor.vip.ui.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavelor.vip.ui.shopping.fragment.PhotoDetailsBaseFragment;
import com.quavelor.vip.ui.shopping.fragment.ShoppingDetailsBaseFragment;
import com.quavelor.vip.ui.shopping.fragment.ShoppingDetailsTwoBaseFragment;

import java.util.ArrayList;

public class FragmentCartController {
    private static FragmentCartController controller = null;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private int containerId;
    /**
     * Static so it can be set before the constructor runs; changing it later does not rebuild the
     * fragments that already exist.
     */
    private static String productId;

    private static boolean isReload;

    private FragmentCartController(FragmentActivity active, int containerId) {
        this.containerId = containerId;
        this.fm = active.getSupportFragmentManager();
        initFragment();
    }

    public static FragmentCartController getInstance(FragmentActivity active, String productId, int containerId, boolean isReload) {
        FragmentCartController.isReload = isReload;
        FragmentCartController.productId = productId;
        if (controller == null) {
            // Reused until onDestroy, so a later call with another product id still returns the
            // fragments built for the first id.
            controller = new FragmentCartController(active, containerId);
        }
        return controller;
    }

    private void initFragment() {
        this.fragments = new ArrayList<Fragment>();
        if (isReload) {
            fragments.add( ShoppingDetailsBaseFragment.getInstance(productId));
            fragments.add( ShoppingDetailsTwoBaseFragment.getInstance(productId));
            // Index order defines the tags: 0 is the first details fragment, 1 the second, and 2
            // the photo fragment.
            fragments.add( PhotoDetailsBaseFragment.getInstance(productId));

            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                transaction.add(containerId, fragments.get(i), i + "");
            }
            // Committed allowing state loss, so the adds still go through even if the activity has
            // already saved its state.
            transaction.commitAllowingStateLoss();
        } else {
            for (int i = 0; i < 3; i++) {
                // Always three lookups to match the three tags added on reload; a tag with no
                // match stores null.
                fragments.add( fm.findFragmentByTag(i + ""));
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
        // A fixed count of three mirrors the three tags; tags that the manager does not hold are
        // skipped by remove.
        for(int i=0;i< 3;i++) {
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
        hideFragments();
        Fragment fragment = fragments.get(id);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

}
