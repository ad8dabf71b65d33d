/*
 * Hosts three product sub-pages in a pager driven by a radio group. On lazy load it reads the
 * product id and builds the info, spec-parameter and purchase-notice fragments, each with type 1.
 * ShoppingDetailsAdapter shows them through the child fragment manager. Checking a radio button
 * moves the pager to the matching page.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.ShoppingDetailsAdapter;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.shopping.fragment.ShopingDetailsTwoFragment;
import com.kymjs.themvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailsTwoBaseFragment extends BaseFragment<ShopingDetailsTwoFragment> implements RadioGroup.OnCheckedChangeListener {
    private UnSlideViewPager viewpager;
    private RadioGroup radioGroup;
    private String productId;
    private ShoppingDetailsAdapter adapter;
    /**
     * Page order here sets the indexes 0, 1 and 2 that onCheckedChanged uses.
     */
    private List<BaseFragment> list;

    public static ShoppingDetailsTwoBaseFragment getInstance(String productId) {
        ShoppingDetailsTwoBaseFragment shop = new ShoppingDetailsTwoBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        shop.setArguments(bundle);
        return shop;
    }

    @Override
    public void onLazyLoad() {
        viewpager=(UnSlideViewPager) viewDelegate.get(R.id.viewpager);
        radioGroup=(RadioGroup) viewDelegate.get(R.id.raido_group);
        productId = getArguments().getString("productId");
        list=new ArrayList<>();
        // Type 1 makes the info and spec-parameter pages turn off their pull-to-refresh.
        list.add(ShoppingInfoBase.getInstance(1,productId));
        list.add(ShoppingStandardPramBase.getInstance(1,productId));
        list.add(ShoppingBuyNoticeBase.getInstance(1,productId));

        // The child fragment manager is used because these pages are nested inside this fragment.
        adapter=new ShoppingDetailsAdapter(getChildFragmentManager(),list);
        // A limit of 3 is at least the page count, so all three pages stay loaded as the user
        // switches between them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    protected Class<ShopingDetailsTwoFragment> getDelegateClass() {
        return ShopingDetailsTwoFragment.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Radio ids not listed here leave the current page unchanged.
        switch (checkedId){
            case R.id.radio_one:
                viewpager.setCurrentItem(0);
                break;
            case R.id.radio_two:
                viewpager.setCurrentItem(1);
                break;
            case R.id.radio_three:
                viewpager.setCurrentItem(2);
                break;
        }
    }
}
