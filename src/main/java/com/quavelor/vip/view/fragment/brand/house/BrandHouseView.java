/*
 * Only names the fragment layout; inflation and view lookup stay in the base delegate.
 */
package com.quavelor.vip.view.fragment.brand.house;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 品牌馆
 */
public class BrandHouseView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_brand_house;
    }
}
