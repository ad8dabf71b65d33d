/*
 * Turns the current wheel selection, kept in DialogHelper's static fields, into a string map for
 * the wheel callback. DialogHelper.pickerType chooses which value is read and how it is encoded,
 * and each branch adds its own keys beside type. After the callback the type is reset to 0 and the
 * dialog is cancelled.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.QuavelorCodeVO;
import com.kymjs.themvp.beans.OfferCodeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 滚轮确定点击执行类 */
final class OptionSelectListener implements View.OnClickListener {
    /**
     * Raw lists. Entries are cast to OfferCodeVO and QuavelorCodeVO when scanned, so other element
     * types fail with ClassCastException.
     */
    final List offerCodes, quavelorCodes;
    /**
     * Supplies the resources used to rebuild each entry's display text for matching.
     */
    final Activity activity;
    final DialogHelper.WheelDataCallback wheelCallback;
    final Dialog dialog;

    OptionSelectListener(List offerCodes, Activity activity, List quavelorCodes, DialogHelper.WheelDataCallback wheelCallback, Dialog dialog) {
        this.offerCodes = offerCodes;
        this.activity = activity;
        this.quavelorCodes = quavelorCodes;
        this.wheelCallback = wheelCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Map map = new HashMap<>();
        // type is always added; a type with no case below, such as 0 or 2, yields a map holding
        // only this key.
        map.put("type", DialogHelper.pickerType + "");
        switch (DialogHelper.pickerType) {
            case 1:
                // Type 1 encodes 男 as 1, 女 as 2 and anything else, null included, as 0; calling
                // equals on the literal keeps a null sexValue from throwing.
                if ("男".equals(DialogHelper.sexValue)) {
                    map.put("sex", "1");
                } else if ("女".equals(DialogHelper.sexValue)) {
                    map.put("sex", "2");
                } else {
                    map.put("sex", "0");
                }
                break;

            case 3:
                // couponValue must not be null here; the sentinel selects the not-using branch
                // with an empty coupon_id.
                if (!DialogHelper.couponValue.equals("不使用优惠券")) {
                    for (int i = 0; i < offerCodes.size(); i++) {
                        // Each entry's display text is rebuilt as the formatted price string, a
                        // space and the code name; the first equal entry wins through break, and
                        // no match leaves the coupon keys out.
                        if (DialogHelper.couponValue.equals(String.format(activity.getResources().getString(R.string.price), ((OfferCodeVO) offerCodes.get(i)).getOfferValue()) + " " + ((OfferCodeVO) offerCodes.get(i)).getOfferCodeName())) {
                            //按显示文本匹配选中的优惠券
                            map.put("coupon_name", ((OfferCodeVO) offerCodes.get(i)).getOfferType());
                            map.put("coupon_id", ((OfferCodeVO) offerCodes.get(i)).getOfferCodeId());
                            map.put("coupon_value", ((OfferCodeVO) offerCodes.get(i)).getOfferValue());
                            break;
                        }
                    }
                } else {
                    map.put("coupon_name", "不使用优惠券");
                    map.put("coupon_id", "");
                    map.put("coupon_value", "不使用优惠券");
                }
                break;
            case 4:
                // quavelorValue must not be null here. Matching works like the coupon case:
                // formatted par value, a space, then the coin name. No match adds no quavelor keys.
                if (!DialogHelper.quavelorValue.equals("不使用娇币")) {
                    for (int i = 0; i < quavelorCodes.size(); i++) {
                        if (DialogHelper.quavelorValue.equals(String.format(activity.getResources().getString(R.string.price), ((QuavelorCodeVO) quavelorCodes.get(i)).getParValue()) + " " + ((QuavelorCodeVO) quavelorCodes.get(i)).getCoinName())) {
                            //按显示文本匹配选中的娇币
                            map.put("quavelor_name", ((QuavelorCodeVO) quavelorCodes.get(i)).getParValue());
                            map.put("quavelor_id", ((QuavelorCodeVO) quavelorCodes.get(i)).getCoinId());
                            map.put("quavelor_value", ((QuavelorCodeVO) quavelorCodes.get(i)).getParValue());
                            break;
                        }
                    }
                } else {
                    map.put("quavelor_name", "不使用娇币");
                    map.put("quavelor_id", "");
                    map.put("quavelor_value", "不使用娇币");
                }
                break;

            // Type 5 uses a different code than type 1: 男 is 0, 女 is 1, anything else 2.
            case 5:
                if ("男".equals(DialogHelper.sexValue)) {
                    map.put("sex", "0");
                } else if ("女".equals(DialogHelper.sexValue)) {
                    map.put("sex", "1");
                } else {
                    map.put("sex", "2");
                }
                break;

            case 10:
                // Type 10 maps 仅退款 to 1 and every other value, null included, to 2; a refundValue
                // of 仅退款 gives {type=10, data=1}.
                if ("仅退款".equals(DialogHelper.refundValue)) {
                    map.put("data", "1");
                } else {
                    map.put("data", "2");
                }
                break;

            // Types 11 and 12 pass refundValue through unchanged, so data may be null.
            case 11:
                map.put("data", DialogHelper.refundValue);
                break;

            case 12:
                map.put("data", DialogHelper.refundValue);
                break;

            // Type 13 always reports data 1 without reading any selection.
            case 13:
                map.put("data", "1");
                break;
        }
        wheelCallback.getWheelData(map);// 返回选择结果
        // Reset comes after the callback returns, so the callback still sees the old type in
        // DialogHelper; if the callback throws, neither the reset nor the cancel runs.
        DialogHelper.pickerType = 0;// 重置滚轮类型
        dialog.cancel();
    }
}
