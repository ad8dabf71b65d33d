/*
 * Builds a product detail area with three tabs: info, specification parameters and purchase
 * notice. Each tab is a child fragment created from the same product id with type 0. The pager is
 * fed through ShoppingDetailsAdapter, and the pages change only through the radio group: each
 * checked button id maps to one fixed page index.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.ShoppingDetailsAdapter;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.shopping.fragment.PhotoDetailsFragmentView;
import com.kymjs.themvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsBaseFragment extends BaseFragment<PhotoDetailsFragmentView> implements RadioGroup.OnCheckedChangeListener{
    private UnSlideViewPager viewpager;
    private List<BaseFragment> list;
    private ShoppingDetailsAdapter adapter;
    private RadioGroup radioGroup;
    private String productId;
    /**
     *
     * @param productId 产品id
     */
    public static PhotoDetailsBaseFragment getInstance(String productId) {
        PhotoDetailsBaseFragment fragment = new PhotoDetailsBaseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("productId",productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<PhotoDetailsFragmentView> getDelegateClass() {
        return PhotoDetailsFragmentView.class;
    }
    @Override
    public void onLazyLoad() {
        viewpager = (UnSlideViewPager) viewDelegate.get(R.id.viewpager);
        radioGroup=(RadioGroup) viewDelegate.get(R.id.raido_group);
        // productId comes from the arguments Bundle filled in getInstance, so building the
        // fragment any other way leaves it without arguments.
        productId=getArguments().getString("productId");
        list = new ArrayList<>();
        list.add(ShoppingInfoBase.getInstance(0,productId));
        list.add(ShoppingStandardPramBase.getInstance(0,productId));
        list.add(ShoppingBuyNoticeBase.getInstance(0,productId));
        adapter = new ShoppingDetailsAdapter(getChildFragmentManager(), list);
        // A limit of 3 keeps all three child fragments alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(this);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The button ids map to pages 0 to 2 in the order the fragments were added to the list.
        // Other ids are ignored.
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
