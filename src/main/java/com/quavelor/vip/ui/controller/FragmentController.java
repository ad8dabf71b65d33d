/*
 * Holds a single controller that manages three product detail fragments, all sharing one container
 * and shown one at a time. getInstance first records the product id and reload flag in static
 * fields, because the constructor's initFragment depends on them. When reloading, it builds the
 * three fragments and adds them tagged "0", "1" and "2". When not reloading, it recovers them from
 * the fragment manager by those tags. showFragment hides everything before showing the chosen
 * index, and onDestroy resets the singleton.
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

public class FragmentController {
    private static FragmentController controller = null;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private int containerId;
    /**
     * Read only during construction; a new id passed to a later getInstance call has no effect on
     * the fragments already held.
     */
    private static String productId;

    private static boolean isReload;

    private FragmentController(FragmentActivity active, int containerId) {
        this.containerId = containerId;
        this.fm = active.getSupportFragmentManager();
        initFragment();
    }

    public static FragmentController getInstance(FragmentActivity active, String productId, int containerId, boolean isReload) {
        FragmentController.isReload = isReload;
        FragmentController.productId = productId;
        if (controller == null) {
            // Built once per onDestroy cycle; the containerId and activity of later calls are
            // ignored.
            controller = new FragmentController(active, containerId);
        }
        return controller;
    }

    private void initFragment() {
        this.fragments = new ArrayList<Fragment>();
        if (isReload) {
            fragments.add( ShoppingDetailsBaseFragment.getInstance(productId));
            fragments.add( ShoppingDetailsTwoBaseFragment.getInstance(productId));
            fragments.add( PhotoDetailsBaseFragment.getInstance(productId));

            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // Each fragment is tagged with its position, for example the photo fragment gets
                // "2"; remove and the lookup branch find them this way.
                transaction.add(containerId, fragments.get(i), i + "");
            }
            transaction.commitAllowingStateLoss();
        } else {
            for (int i = 0; i < 3; i++) {
                // Matches the three reload tags; a missing fragment leaves a null entry, which
                // hideFragments tolerates.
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
        // Loops over the three known tags rather than the list, so it also removes fragments the
        // list holds as null.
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
        // Runs after hideFragments has already committed, so an invalid id throws with every
        // fragment left hidden.
        Fragment fragment = fragments.get(id);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

}
