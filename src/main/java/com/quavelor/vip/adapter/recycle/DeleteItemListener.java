/*
 * Deletes one shopping-cart entry after the user confirms a popup. The item at the listener's
 * position is read from adapter.data, and its item and product ids go out in a single-element
 * deleteCartOfProduct request. A status-0 reply triggers adapter.showDialog at the item's current
 * index, a full redraw, a toast and an UpdateTypeVO of type 3 on the default EventBus. The reply
 * handler finds the item again by indexOf rather than trusting the original position, because the
 * list may have shifted while the request was in flight.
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

class DeleteItemListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final int position;

    DeleteItemListener(ShopCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        DialogHelper.showPopupDialog(adapter.context, "确定将这个宝贝删除？", "取消", "确定", "温馨提示", new DialogHelper.ConfirmCallback() {
            @Override
            public void onClick() {

                List<ShoppingCarDeleteVO> list = new ArrayList<>();
                ShoppingCarDeleteVO deleteVO = new ShoppingCarDeleteVO();
                // adapter.data is read when the dialog is confirmed, so the position must still be
                // in range at that moment. The reply removes that item wherever it then stands.
                final ShopCartBean.CartlistBean item = adapter.data.get(position);
                // Both ids are read from the same position as item, so they describe the entry
                // captured above.
                deleteVO.setItemId(adapter.data.get(position).getId());  //Item Id
                deleteVO.setProductId(adapter.data.get(position).getProductId());
                list.add(deleteVO);
                try {
                    ApiManager.getInstance().postThree("deleteCartOfProduct", "user", "cart", RequestJaonUtils.deleteCartOfProduct(list), new BaseSubscriber() {

                        @Override
                        protected void onResult(JSONObject o) {

                            // indexOf depends on CartlistBean's equals. If the entry is no longer
                            // in adapter.data it returns -1, and the success branch is skipped
                            // even when status is 0.
                            int index = adapter.data.indexOf(item);
                            if (o != null && o.optInt("status", -1) == 0 && index >= 0) {
                                adapter.showDialog(view, index);
                                adapter.notifyDataSetChanged();

                                Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();

                                UpdateTypeVO messageEvent = new UpdateTypeVO();
                                messageEvent.setType(3);
                                EventBus.getDefault().post(messageEvent);
                            }

                        }
                    });
                } catch (JSONException ex) {
                    // A failure to build the JSON body only prints the stack trace. No request is
                    // sent and no message is shown.
                    ex.printStackTrace();
                }
            }
        });

    }

}
