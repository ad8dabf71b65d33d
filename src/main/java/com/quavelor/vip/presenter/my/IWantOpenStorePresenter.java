/*
 * Shows a gift-package purchase screen built from two JSON strings held in AppConfig: one for the
 * gift products and one for the optional free-gift list. onCreate finds the views, sets up four
 * lists and their adapters, starts an asynchronous address request, parses the JSON, then binds
 * the store header, the selected product, the free-gift grid, the brand block and the attribute
 * list. A product tap in either horizontal list updates selectedIndex and skuId and rebinds the
 * views that depend on the product. The buy button opens RegisterGiftVipPresenter with the default
 * address, the selected product's first SKU and any chosen free gift. The JSON strings and screen
 * width go into the instance-state bundle so AppConfig can be refilled after recreation, and
 * scrolling past the main product list shows a copy of it pinned at the top.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.config.AppConfig;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.utils.ParamUtils;
import com.quavelor.vip.view.delegate.StoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.adapter.GiftAttrAdapter;
import com.kymjs.themvp.adapter.GiftProductAdapter;
import com.kymjs.themvp.adapter.GiftProductTopAdapter;
import com.kymjs.themvp.adapter.GiveGiftAdapter;
import com.kymjs.themvp.beans.gift.BigGiftNewVO;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.beans.gift.GiveGiftVO;
import com.kymjs.themvp.listener.OnItemClickListener;
import com.kymjs.themvp.listener.OnItemSelectListener;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.AppManager;
import com.kymjs.themvp.utils.HtmlUtils;
import com.kymjs.themvp.utils.StringUtils;
import com.kymjs.themvp.utils.view.MyTextView;
import com.kymjs.themvp.utils.view.ObservableScrollView;
import com.kymjs.themvp.utils.view.PhotoTransformation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IWantOpenStorePresenter extends ActivityPresenter<StoreView> implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    private TextView titleBarTitle;

    private RecyclerView recyclerOne;

    /**
     * Pinned copy of the product list, shown only while the scroll position is at or past
     * scrollThreshold.
     */
    private RecyclerView recyclerTop;

    private GiftProductTopAdapter topAdapter;

    private GiftProductAdapter productAdapter;

    private RecyclerView recyclerTwo;

    private LinearLayout giveGiftLayout;

    /**
     * Parsed from AppConfig.giftInfo in loadGiftData; Gson gives null when that string is null,
     * and every bind step in onCreate is skipped in that case.
     */
    private BigGiftNewVO giftInfo;

    /**
     * Parsed from AppConfig.giveGiftInfo; read by updateGiveGiftView and by the buy handler when a
     * free gift is selected.
     */
    private GiveGiftVO giveGiftInfo;

    private TextView shopNameView;

    private TextView shopDetailsView;

    private TextView priceView;

    private TextView detailsView;

    private TextView stockView;

    private ImageView defaultImage;

    private GiveGiftAdapter giveGiftAdapter;

    private ImageView brandLogoView;

    private TextView brandDescView;

    private WebView introWebView;

    private MyTextView textView;

    private ImageView photoView;

    /**
     * Default receipt address, filled only when the asynchronous address request succeeds; until
     * then the buy button sends a null "address" extra.
     */
    private MyReceiptAddressVO address;

    private LinearLayout defaultLayout;

    private RecyclerView recyclerThree;

    private GiftAttrAdapter attrAdapter;

    private boolean first = true;

    /**
     * Position of the chosen free gift in giveGiftInfo's list, or -1 when none is chosen; written
     * by the GiveGiftAdapter listener and read on buy.
     */
    private int selectedPresentIndex = -1;

    /**
     * Position of the selected product in giftInfo's product list, shared by bindAttributes and
     * the buy handler; starts at 0, the first product.
     */
    private int selectedIndex = 0;

    private ObservableScrollView scrollView;

    /**
     * Pixel size of R.dimen.dp_40, subtracted from the main list's bottom edge when
     * scrollThreshold is computed.
     */
    private int scrollOffset = 0;

    /**
     * Holds a product id, not a SKU id: it is compared with and set from getProductId(); it starts
     * as the "skuId" intent extra and may be null.
     */
    private String skuId;

    /**
     * Scroll y at which the pinned list appears; it is 0 until the first window focus change, so
     * before then any scroll position shows the pinned list.
     */
    private int scrollThreshold = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int top = recyclerOne.getBottom() - scrollOffset;
        scrollThreshold = top;
    }

    @Override
    protected Class<StoreView> getDelegateClass() {
        return StoreView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated process can come back with AppConfig's static values empty, so they are
        // refilled from the bundle before loadGiftData reads them below.
        if (savedInstanceState != null) {
            AppConfig.screenWidth = savedInstanceState.getInt("width");
            AppConfig.giftInfo = savedInstanceState.getString("giftInfo");
            AppConfig.giveGiftInfo = savedInstanceState.getString("giveGiftInfo");
        }
        titleBarTitle = viewDelegate.get(R.id.title_bar_title);
        recyclerOne = viewDelegate.get(R.id.recycle_view_one);
        recyclerTwo = viewDelegate.get(R.id.recycle_view_two);
        recyclerTop = viewDelegate.get(R.id.recycle_view_top);
        photoView = viewDelegate.get(R.id.image_photo);
        introWebView = viewDelegate.get(R.id.web_view);
        brandDescView = viewDelegate.get(R.id.tv_brand_desc);
        brandLogoView= viewDelegate.get(R.id.image_brand_logo);
        shopNameView = viewDelegate.get(R.id.tv_quavelor_shop_name);
        shopDetailsView = viewDelegate.get(R.id.tv_quavelor_shop_details);
        giveGiftLayout = viewDelegate.get(R.id.li_give_gift);
        defaultLayout = viewDelegate.get(R.id.li_default);
        recyclerThree = viewDelegate.get(R.id.recycle_view_three);
        priceView = viewDelegate.get(R.id.tv_price_default);
        detailsView = viewDelegate.get(R.id.tv_details_default);
        stockView = viewDelegate.get(R.id.tv_store_sum_default);
        defaultImage = viewDelegate.get(R.id.image_default);
        scrollView = viewDelegate.get(R.id.scroll_view);
        this.textView = viewDelegate.get(R.id.text);
        scrollView.setScrollViewListener(this);
        // The two inner lists do not scroll on their own, so the outer ObservableScrollView gets
        // the scroll events that drive onScrollChanged.
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerThree.setNestedScrollingEnabled(false);
        titleBarTitle.setText("开店大礼包");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // A missing extra leaves skuId null, and the bind methods then fall back to the first
        // product.
        skuId = getIntent().getStringExtra("skuId");

        scrollOffset = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerOne.setLayoutManager(layoutManager);
        // On a tap this records the position, replaces skuId with that product's id (the + ""
        // makes it a string), marks the entry selected, then rebinds price, image, brand and
        // attributes for it.
        productAdapter = new GiftProductAdapter(this, "http://shop.example", new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                if (giftInfo != null) {
                    if (giftInfo.getProductList() != null) {
                        skuId = giftInfo.getProductList().get(position).getProductId() + "";
                        productAdapter.getData().get(position).setSelect(true);
                        productAdapter.notifyDataSetChanged();
                        bindSelectedProduct();
                        if (giftInfo.getProductList() != null && giftInfo.getProductList().size() > 0) {
                            bindBrandInfo(giftInfo.getProductList().get(position));
                            bindAttributes();
                        }
                    }
                }
            }
        });
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTop.setLayoutManager(topLayoutManager);
        // Handled the same way as a tap in the main list, and it marks the entry in
        // productAdapter's data, so a tap in the pinned copy selects the same product.
        topAdapter = new GiftProductTopAdapter(this, "http://shop.example", new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                if (giftInfo != null) {
                    if (giftInfo.getProductList() != null) {
                        skuId = giftInfo.getProductList().get(position).getProductId() + "";
                        productAdapter.getData().get(position).setSelect(true);
                        productAdapter.notifyDataSetChanged();
                        bindSelectedProduct();
                        if (giftInfo.getProductList() != null && giftInfo.getProductList().size() > 0) {
                            bindBrandInfo(giftInfo.getProductList().get(position));
                            bindAttributes();
                        }
                    }
                }
            }
        });
        recyclerTop.setAdapter(topAdapter);
        recyclerOne.setAdapter(productAdapter);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        recyclerTwo.setLayoutManager(layoutManager2);
        // The adapter gets the screen width for item sizing; its listener keeps only the last
        // selected free gift, and a deselect resets the index to -1.
        giveGiftAdapter = new GiveGiftAdapter(this, AppConfig.screenWidth, "http://shop.example", new OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, boolean isSelect) {
                if (isSelect) {
                    selectedPresentIndex = position;
                } else {
                    selectedPresentIndex = -1;
                }
            }
        });
        recyclerTwo.setAdapter(giveGiftAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        recyclerThree.setLayoutManager(layoutManager3);
        attrAdapter = new GiftAttrAdapter(this);
        recyclerThree.setAdapter(attrAdapter);
        // The address request finishes later on its own; loadGiftData runs at once and must come
        // before the binding below, because all of it reads giftInfo.
        loadReceiveAddress();
        loadGiftData();
        if (giftInfo != null) {
            bindStoreHeader();
            bindSelectedProduct();
            updateGiveGiftView();
            if (giftInfo.getProductList() != null && giftInfo.getProductList().size() > 0) {
                // With no skuId the brand block shows the first product; otherwise each product
                // whose id equals skuId is bound in turn, so the last match is what stays on
                // screen.
                if (StringUtils.isEmpty(skuId)){
                    bindBrandInfo(giftInfo.getProductList().get(0));
                } else {
                    for (BigGiftVO vo :giftInfo.getProductList()) {
                        if (skuId.equals(vo.getProductId()+"")){
                            bindBrandInfo(vo);
                        }
                    }

                }
                // bindAttributes reads selectedIndex, which bindSelectedProduct has already set to
                // the matching product.
                bindAttributes();
            }
        }
    }


    /**
     * Shows the free-gift section only when isHavaPresent equals "1"; null info, an empty flag or
     * any other value hides it. The grid gets data only when the list has items.
     */
    private void updateGiveGiftView() {
        if (giveGiftInfo != null) {
            if (!StringUtils.isEmpty(giveGiftInfo.getIsHavaPresent())) {
                if (giveGiftInfo.getIsHavaPresent().equals("1")) {
                    giveGiftLayout.setVisibility(View.VISIBLE);
                    if (giveGiftInfo.getList() != null && giveGiftInfo.getList().size() > 0) {
                        // Height is width*187/316 per row of two items, with rows rounded up; e.g.
                        // width 1080 and 5 gifts give 1080*187/316 = 639 in integer math, times 3
                        // rows = 1917 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth * 187 / 316 * (giveGiftInfo.getList().size() / 2 + giveGiftInfo.getList().size() % 2));
                        recyclerTwo.setLayoutParams(params);
                        giveGiftAdapter.setData(giveGiftInfo.getList());
                    }
                } else {
                    giveGiftLayout.setVisibility(View.GONE);
                }
            } else {
                giveGiftLayout.setVisibility(View.GONE);
            }
        } else {
            giveGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gson throws if either string is not valid JSON, and this method does not catch it.
     */
    private void loadGiftData() {
        Gson gson = new Gson();
        giveGiftInfo = gson.fromJson(AppConfig.giveGiftInfo, GiveGiftVO.class);
        giftInfo = gson.fromJson(AppConfig.giftInfo, BigGiftNewVO.class);
    }

    /**
     * The head image is loaded only when its path is not empty; the path is appended to the base
     * URL and loaded with a PhotoTransformation and the default photo resource.
     */
    private void bindStoreHeader() {
        if (!StringUtils.isEmpty(giftInfo.getStoreMgrHeadImg())) {
            Glide.a(this).a("http://shop.example" + giftInfo.getStoreMgrHeadImg()).d().a(new BitmapTransformation[]{new PhotoTransformation(this)}).j(R.mipmap.ic_default_photo).a(photoView);
        }
        shopNameView.setText(giftInfo.getStoreMgrNikename());
    }

    /**
     * Fills price, name, stock text and main image for the product picked by skuId, or for the
     * first product when skuId is empty, then gives the whole product list to both adapters. The
     * image comes from the first product picture URL if it is not empty, else from the first SKU's
     * image, else the default logo.
     */
    private void bindSelectedProduct() {
        if (giftInfo.getProductList() != null && giftInfo.getProductList().size() > 0) {
            if (StringUtils.isEmpty(skuId)){
                giftInfo.getProductList().get(0).setSelect(true);
                priceView.setText(giftInfo.getProductList().get(0).getPrice() + "");
                detailsView.setText(giftInfo.getProductList().get(0).getProductName());
                // The stock count is turned into a string and put into the stock_store_gift format
                // string.
                stockView.setText(String.format(getString(R.string.stock_store_gift), giftInfo.getProductList().get(0).getStock() + ""));
                if (giftInfo.getProductList().get(0).getProductPicUrl() != null) {
                    if (giftInfo.getProductList().get(0).getProductPicUrl().size() > 0) {
                        if (!StringUtils.isEmpty(giftInfo.getProductList().get(0).getProductPicUrl().get(0))) {
                            Glide.c(getApplicationContext()).a("http://shop.example" + giftInfo.getProductList().get(0).getProductPicUrl().get(0)).a(defaultImage);
                        } else if (giftInfo.getProductList().get(0).getSkuList() != null) {
                            if (giftInfo.getProductList().get(0).getSkuList().size() > 0) {
                                if (!StringUtils.isEmpty(giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl())) {
                                    Glide.c(getApplicationContext()).a("http://shop.example" + giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl()).a(defaultImage);
                                } else {
                                    defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            } else {
                                defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        } else {
                            defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                        }
                    } else {
                        if (giftInfo.getProductList().get(0).getSkuList() != null) {
                            if (giftInfo.getProductList().get(0).getSkuList().size() > 0) {
                                if (!StringUtils.isEmpty(giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl())) {
                                    Glide.c(getApplicationContext()).a("http://shop.example" + giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl()).a(defaultImage);
                                } else {
                                    defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            } else {
                                defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        } else {
                            defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                        }
                    }
                } else {
                    // When the product has no picture list, the default logo is not set, so the
                    // image view keeps whatever it showed before unless the first SKU has an
                    // image.
                    if (giftInfo.getProductList().get(0).getSkuList() != null) {
                        if (giftInfo.getProductList().get(0).getSkuList().size() > 0) {
                            if (!StringUtils.isEmpty(giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl())) {
                                Glide.c(getApplicationContext()).a("http://shop.example" + giftInfo.getProductList().get(0).getSkuList().get(0).getImgUrl()).a(defaultImage);
                            }
                        }
                    }
                }
            } else {
                // index tracks the loop position so selectedIndex can be set to the matching
                // product; if no product matches, the views and selectedIndex keep their earlier
                // values.
                int index = 0;
                for (BigGiftVO vo : giftInfo.getProductList()){
                    if (skuId.equals(vo.getProductId()+"")) {
                        selectedIndex = index;
                        giftInfo.getProductList().get(index).setSelect(true);
                        priceView.setText(giftInfo.getProductList().get(index).getPrice() + "");
                        detailsView.setText(giftInfo.getProductList().get(index).getProductName());
                        stockView.setText(String.format(getString(R.string.stock_store_gift), giftInfo.getProductList().get(index).getStock() + ""));

                        if (vo.getProductPicUrl() != null) {
                            if (vo.getProductPicUrl().size() > 0) {
                                if (!StringUtils.isEmpty(vo.getProductPicUrl().get(0))) {
                                    Glide.c(getApplicationContext()).a("http://shop.example" + vo.getProductPicUrl().get(0)).a(defaultImage);
                                } else if (vo.getSkuList() != null) {
                                    if (vo.getSkuList().size() > 0) {
                                        if (!StringUtils.isEmpty(vo.getSkuList().get(0).getImgUrl())) {
                                            Glide.c(getApplicationContext()).a("http://shop.example" + vo.getSkuList().get(0).getImgUrl()).a(defaultImage);
                                        } else {
                                            defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                        }
                                    } else {
                                        defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                } else {
                                    defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            } else {
                                if (vo.getSkuList() != null) {
                                    if (vo.getSkuList().size() > 0) {
                                        if (!StringUtils.isEmpty(vo.getSkuList().get(0).getImgUrl())) {
                                            Glide.c(getApplicationContext()).a("http://shop.example" + vo.getSkuList().get(0).getImgUrl()).a(defaultImage);
                                        } else {
                                            defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                        }
                                    } else {
                                        defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                } else {
                                    defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }
                        } else {
                            if (vo.getSkuList() != null) {
                                if (vo.getSkuList().size() > 0) {
                                    if (!StringUtils.isEmpty(vo.getSkuList().get(0).getImgUrl())) {
                                        Glide.c(getApplicationContext()).a("http://shop.example" + vo.getSkuList().get(0).getImgUrl()).a(defaultImage);
                                    } else {
                                        defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                } else {
                                    defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            } else {
                                defaultImage.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        }
                    }
                    index++;
                }

            }
            // Both adapters receive the list whether or not a match was found, so the two
            // horizontal lists always show the same products.
            productAdapter.setData(giftInfo.getProductList());
            topAdapter.setData(giftInfo.getProductList());
        }
    }

    /**
     * Binds the brand block for one product: a logo (default when there is no URL), a description
     * (cleared when empty), and an HTML introduction that is shown only when present.
     */
    private void bindBrandInfo(BigGiftVO data) {
        if (!StringUtils.isEmpty(data.getBrandLogoUrl())) {
            Glide.a(this).a("http://shop.example" + data.getBrandLogoUrl()).a(brandLogoView);
        } else {
            brandLogoView.setImageResource(R.mipmap.ic_default_logo_one);
        }
        if (!StringUtils.isEmpty(data.getBrandDesc())) {
            brandDescView.setText(data.getBrandDesc());
        } else {
            brandDescView.setText("");
        }
        if (!StringUtils.isEmpty(data.getIntroduction())) {
            introWebView.setVisibility(View.VISIBLE);
            // The introduction is passed through HtmlUtils.format and loaded as UTF-8 HTML with no
            // base URL.
            introWebView.loadDataWithBaseURL(null, HtmlUtils.format(data.getIntroduction()), "text/html", "utf-8", null);
        } else {
            introWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the attributes of the product at selectedIndex. Every level that is missing or empty
     * sets an empty list, so attributes from the previously selected product never stay on screen.
     */
    private void bindAttributes() {

        if (giftInfo != null) {
            if (giftInfo.getProductList() != null) {
                if (giftInfo.getProductList().get(selectedIndex) != null) {
                    if (giftInfo.getProductList().get(selectedIndex).getAttrs() != null) {
                        if (giftInfo.getProductList().get(selectedIndex).getAttrs().size() > 0) {
                            attrAdapter.setData(giftInfo.getProductList().get(selectedIndex).getAttrs());
                        } else {
                            attrAdapter.setData(new ArrayList<>());
                        }
                    } else {
                        attrAdapter.setData(new ArrayList<>());
                    }
                } else {
                    attrAdapter.setData(new ArrayList<>());
                }
            } else {
                attrAdapter.setData(new ArrayList<>());
            }
        } else {
            attrAdapter.setData(new ArrayList<>());
        }

    }

    @Override
    protected void bindEventListener() {
        super.bindEventListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.tv_buy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isClosing is set before finishing, so a second tap during the close does
                // nothing.
                if (!isClosing) {
                    isClosing = true;
                    AppManager.getInstance().finishActivity();
                }
                break;
            case R.id.tv_buy:
                // Opens the registration screen with whatever address has arrived so far; address
                // can still be null.
                Intent giftIntent = new Intent(IWantOpenStorePresenter.this, RegisterGiftVipPresenter.class);
                giftIntent.putExtra("address", address);
                // The "skuId" extra sent onward is the first SKU id of the selected product, not
                // the skuId field. It is only sent when that product has at least one SKU.
                if (giftInfo != null) {
                    if (giftInfo.getProductList() != null) {
                        if (giftInfo.getProductList().size() > 0 && giftInfo.getProductList().get(selectedIndex).getSkuList() != null && giftInfo.getProductList().get(selectedIndex).getSkuList().size() > 0) {
                            giftIntent.putExtra("skuId", giftInfo.getProductList().get(selectedIndex).getSkuList().get(0).getId());
                        }
                    }
                }
                // Free-gift extras are sent only when a gift is selected; the SKU sent is the
                // first one in that gift's SKU list.
                if (selectedPresentIndex != -1) {
                    giftIntent.putExtra("presentProductId", giveGiftInfo.getList().get(selectedPresentIndex).getProductId() + "");
                    giftIntent.putExtra("presentSkuId", giveGiftInfo.getList().get(selectedPresentIndex).getSkuList().get(0).getId());
                }
                startActivity(giftIntent);
                break;
        }
    }


    //获取收货地址
    private void loadReceiveAddress() {
        // Fetches the user's address list; on status 0 it parses "data" into MyReceiptAddressVO
        // objects and keeps the one marked as default.
        try {
            ApiClient.getInstance().request("getReceiveAddress", "user", "addressInfo", ParamUtils.createParams(), new ResultCallback() {
                @Override
                protected void onResult(JSONObject resultObj) {

                    if (resultObj != null) {
                        // 0 获取成功
                        if (resultObj.optInt("status", -1) == 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<LinkedList<MyReceiptAddressVO>>() {
                            }.getType();
                            List<MyReceiptAddressVO> addressList = gson.fromJson(resultObj.optString("data"), type);
                            if (addressList != null) {
                                for (MyReceiptAddressVO vo : addressList) {
                                    // If several entries have defaultAddress "1", the last one
                                    // wins; if none do, address stays null.
                                    if ("1".equals(vo.getDefaultAddress())) {
                                        address = vo;
                                    }
                                }
                            }
                        }

                    }

                }
            });


        } catch (JSONException e) {
            // A JSONException thrown while building the request is only printed, and the screen
            // keeps going without an address.
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the static AppConfig values that loadGiftData depends on, so they can be put back
        // after the activity is recreated.
        super.onSaveInstanceState(outState);
        outState.putInt("width", AppConfig.screenWidth);
        outState.putString("giftInfo", AppConfig.giftInfo);
        outState.putString("giveGiftInfo", AppConfig.giveGiftInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already refilled these values from the same bundle; this
        // sets them again.
        AppConfig.screenWidth = savedInstanceState.getInt("width");
        AppConfig.giftInfo = savedInstanceState.getString("giftInfo");
        AppConfig.giveGiftInfo = savedInstanceState.getString("giveGiftInfo");
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The pinned product list is visible from scrollThreshold down and hidden above it; e.g.
        // with a threshold of 480, y = 479 hides it and y = 480 shows it.
        if (y >= scrollThreshold) {
            recyclerTop.setVisibility(View.VISIBLE);
        } else {
            recyclerTop.setVisibility(View.GONE);
        }
    }
}
