/*
 * Handles a tap on the shopping cart's clear control. Nothing happens until the user confirms a
 * popup. adapter.data is scanned at that moment, not at click time. Every entry whose shop id
 * equals "3" contributes its item and product ids to one deleteCartOfProduct request. A reply with
 * status 0 then refreshes the adapter, posts an UpdateTypeVO of type 3 on the default EventBus and
 * shows a toast.
 */
package com.quavelor.vip.adapter.recycle;

import android.view.View;
import android.widget.Toast;

import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarDeleteVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the owning adapter and the row position it was created for. The position is only handed to
 * adapter.showDialog after a successful reply.
 */
class ClearInvalidListener implements View.OnClickListener {
        final ShopCartAdapter adapter;
        final int position;

        ClearInvalidListener(ShopCartAdapter shopMessageAdapter, int position) {
            this.adapter = shopMessageAdapter;
            this.position = position;
        }


        @Override
        public void onClick(final View view) {

            DialogHelper.showPopupDialog(adapter.context, "确定清空失效商品？", "取消", "确定", "温馨提示", new DialogHelper.ConfirmCallback() {
                @Override
                public void onClick() {

                    List<ShoppingCarDeleteVO> list = new ArrayList<>();
                    // Entries with any other shop id are left out. If none match, the request
                    // still goes out with an empty list.
                    for (ShopCartBean.CartlistBean bean : adapter.data) {
                        if (bean.getShopId().equals("3")) {
                            ShoppingCarDeleteVO deleteVO = new ShoppingCarDeleteVO();
                            deleteVO.setItemId(bean.getId());  //Item Id
                            deleteVO.setProductId(bean.getProductId());
                            list.add(deleteVO);
                        }

                    }

                    try {
                        // A JSONException while building the body skips the request entirely. The
                        // catch below only prints it, so the user sees no message.
                        ApiManager.getInstance().postThree("deleteCartOfProduct", "user", "cart", RequestJaonUtils.deleteCartOfProduct(list), new BaseSubscriber() {

                            @Override
                            protected void onResult(JSONObject o) {

                                // A missing status field reads as -1, so only an explicit 0 counts
                                // as success. Any other reply, or a null one, leaves the cart view
                                // unchanged.
                                if (o != null && o.optInt("status", -1) == 0) {
                                    // Runs with the view and position captured when the click
                                    // happened, then the whole list is redrawn.
                                    adapter.showDialog(view, position);
                                    adapter.notifyDataSetChanged();

                                    UpdateTypeVO messageEvent = new UpdateTypeVO();
                                    messageEvent.setType(3);
                                    EventBus.getDefault().post(messageEvent);
                                    Toast.makeText(adapter.context, "清空成功", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
            });

        }

}
