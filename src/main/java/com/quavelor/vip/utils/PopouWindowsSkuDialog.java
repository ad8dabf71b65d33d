/*
 * Builds and shows an SKU picker sheet at the bottom of the screen. showBottomDialog resets the
 * class's static state, inflates the layout and shows one row per spec group, up to five. It then
 * passes the groups to initTextView, which fills each row with tappable option labels. Because the
 * builder, the click listeners and the dismiss listener all share static fields, each call to
 * showBottomDialog replaces the data of the previous sheet. In the single-group case a tap records
 * the selection in selectIds and repaints that group's labels, and dismissing the sheet nulls most
 * of the shared collections.
 */
package com.quavelor.vip.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.DialogSkuTextView;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuListVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuPriceVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuVO;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.utils.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopouWindowsSkuDialog {
    /**
     * One slot per spec group, indexed like the rows, and five is the most rows the layout
     * provides. showBottomDialog clears the slots one by one, and the dismiss listener leaves them
     * as they are.
     */
    private static String[] selectIds = new String[5];

    private static List<ShoppingSkuPriceVO> hadShoppingSkuPrece;
    /**
     * Holds the group ids in display order. showBottomDialog fills it before calling initTextView,
     * and click handlers read its size to learn how many groups the product has.
     */
    private static List<String> listIds;//sku对应ids
    private static List<List<String>> myListIds;//拼接ids
    /**
     * initTextView fills this for each group whose option list is non-null, and the click handler
     * looks its group up here to repaint the sibling labels. Because it is keyed by group id, two
     * groups with the same id would overwrite each other's list.
     */
    private static Map<String, List<DialogSkuTextView>> textViewMap;//id对应的标签
    /**
     * initTextView fills this from vo.getSkuPriceList() each time the sheet opens.
     */
    private static List<ShoppingSkuPriceVO> shoppingSkuPriceList;//存储具体规格的ids和stock

    private static List<String> getListIds(List<List<String>> ids, String id, int position) {
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < ids.size(); j++) {

            }
        }
        return ids.get(ids.indexOf(id));
    }

    //加载标签布局
    private static void initTextView(final ShoppingSkuAllVO vo, final Context context,
                                     final TextView labelView, List<LinearLayout> liViews, final int size,
                                     List<TextView> textViews) {
        //创建存储是否能点击的集合
        if (vo.getSkuPriceList()!=null){
            // Every price entry is appended whatever its stock is (null, empty, "0" or anything
            // else), so this list holds the same entries in the same order as vo.
            for (int p=0;p<vo.getSkuPriceList().size();p++){
                ShoppingSkuPriceVO priceVO = vo.getSkuPriceList().get(p);
                if (priceVO.getStock()!=null){
                    if (!priceVO.getStock().equals("")){
                        if (priceVO.getStock().equals("0")){
                            shoppingSkuPriceList.add(priceVO);
                        }else {
                            shoppingSkuPriceList.add(priceVO);
                        }
                    }else {
                        shoppingSkuPriceList.add(priceVO);
                    }
                }else {
                    shoppingSkuPriceList.add(priceVO);
                }
            }
        }

        //加载标签布局
        for (int i = 0; i < size; i++) {
            // Fills rows 0 to size-1. size must not exceed the length of vo.getSkuList(), liViews
            // or textViews, or get(i) throws IndexOutOfBoundsException. A null group leaves its
            // row without a label or options.
            if (vo.getSkuList().get(i) != null) {
                textViews.get(i).setText(vo.getSkuList().get(i).getLabel());//赋值
                // A group whose option list is null still gets its label, but it gets no option
                // views and no entry in textViewMap.
                if (vo.getSkuList().get(i).getOptionValues() != null) {
                    //遍历型号赋值
                    List<DialogSkuTextView> skuTextViews = new ArrayList<>();
                    for (int j = 0; j < vo.getSkuList().get(i).getOptionValues().size(); j++) {
                        final TextView textView = new TextView(context);
                        // The option id is stored as the tag, and the click handler compares tags
                        // to find the tapped view within its group.
                        textView.setTag(vo.getSkuList().get(i).getOptionValues().get(j).getId());
                        textView.setText(vo.getSkuList().get(i).getOptionValues().get(j).getValue());
                        textView.setPadding(
                                context.getResources().getDimensionPixelOffset(R.dimen.common_dp10),
                                context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                                context.getResources().getDimensionPixelOffset(R.dimen.common_dp10),
                                context.getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                        textView.setTextSize(com.kymjs.themvp.dialog.DisplayUtils.sp2px(context, 4.4f));
                        textView.setBackgroundResource(R.drawable.text_backgroud);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        // Labels start at 60% opacity, and nothing in this class changes the alpha
                        // afterwards.
                        textView.setAlpha(0.6f);
                        // Copies the group index into a final local so the listener, which runs
                        // later, knows which row it belongs to. The loop variable i is not
                        // effectively final, so the anonymous class cannot use it.
                        final int finalA = i;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // In the single-group branch, the tapped label turns red and every
                                // label in the group with a different tag goes back to the default
                                // background.
                                if (listIds.size() == 1){
                                    // Stores the group's id in this row's slot, not the id of the
                                    // tapped option.
                                    selectIds[finalA] = vo.getSkuList().get(finalA).getId();//存储选择型号，参数基准类型
                                    List<DialogSkuTextView> sameGroupViews = textViewMap.get(vo.getSkuList().get(finalA).getId());
                                    if (sameGroupViews != null) {
                                        for (int k = 0; k < sameGroupViews.size(); k++) {
                                            if (sameGroupViews.get(k).getTextView().getTag().equals(textView.getTag())) {
                                                textView.setBackgroundResource(R.drawable.text_red_backgroud);//被点击的view设置背景为红色
                                                // Type 1 marks the selected option and type 0 an
                                                // unselected one, matching the backgrounds set here.
                                                sameGroupViews.get(k).setType(1);
                                            }else{
                                                sameGroupViews.get(k).getTextView().setBackgroundResource(R.drawable.text_backgroud);//同一个item下的其他view恢复默认背景
                                                sameGroupViews.get(k).setType(0);
                                            }
                                        }
                                    }
                                }else if (listIds.size()>1){

                                }

                            }
                        });
                        // Wraps the view together with its group row index and an unselected type,
                        // so all views of a group can be repainted together on a tap.
                        DialogSkuTextView skuTextView = new DialogSkuTextView();
                        skuTextView.setTextView(textView);
                        skuTextView.setPostion(i);
                        skuTextView.setType(0);
                        skuTextViews.add(skuTextView);
                        // Adds the label to its group's wrapping row, in option order.
                        liViews.get(i).addView(textView);
                    }
                    // Replaces any list already stored under the same group id.
                    textViewMap.put(vo.getSkuList().get(i).getId(),skuTextViews);
                }
            }
        }
    }

    //判断全部条件是否已经选择
    private static boolean isClick(List<ShoppingSkuPriceVO> shoppingSkuPriceVOList,List<String> strings){
        // Walks the price entries in order. It returns false at the first entry whose stock is
        // null, empty or "0". A stocked entry whose id count equals strings.size() returns true if
        // the comparison below passes, and otherwise the walk continues. A null or empty list
        // gives false.
        if (shoppingSkuPriceVOList!=null){
            for (int i=0;i<shoppingSkuPriceVOList.size();i++){
                List<String> ids = shoppingSkuPriceVOList.get(i).getIds();
                if (shoppingSkuPriceVOList.get(i).getStock()!=null){
                    if (!shoppingSkuPriceVOList.get(i).getStock().equals("")){
                        if (shoppingSkuPriceVOList.get(i).getStock().equals("0")){
                            return false;
                        } else if (ids!=null && strings.size()==ids.size()){
                            boolean j=false;
                            for (int p=0;p<ids.size();p++){
                                j=strings.get(p).equals(ids.get(p));
                            }
                            if (j){
                                return true;
                            }
                        }
                    }else {
                        return false;
                    }
                }else {
                    return false;
                }
            }
        }
        return false;
    }
    //显示sku的dialog
    public static void showBottomDialog(Activity activity, final ShoppingSkuAllVO vo, String image) {

        // Resets every shared field before building, so nothing from a previous sheet carries
        // over. This includes the fields the dismiss listener set to null. It must run before
        // initTextView, which adds into these collections and would fail on a null map or list.
        textViewMap = null;
        textViewMap = new HashMap<>();
        listIds = null;
        listIds = new ArrayList<>();
        myListIds = null;
        myListIds = new ArrayList<>();
        // All five slots are cleared, so a product with fewer groups than the previous one does
        // not keep old selections in the higher slots.
        selectIds[0]=null;
        selectIds[1]=null;
        selectIds[2]=null;
        selectIds[3]=null;
        selectIds[4]=null;
        shoppingSkuPriceList = null;
        shoppingSkuPriceList = new ArrayList<>();
        hadShoppingSkuPrece = null;
        hadShoppingSkuPrece = new ArrayList<>();

        // Inflated without a parent, because the dialog supplies the layout params below.
        View popupView = activity.getLayoutInflater().inflate(R.layout.popup_windows_sku, null);

        //sku标签一
        WarpLinearLayout liOne = (WarpLinearLayout) popupView.findViewById(R.id.li_one);
        //sku标签二
        WarpLinearLayout liTwo = (WarpLinearLayout) popupView.findViewById(R.id.li_two);
        //sku标签三
        WarpLinearLayout liThree = (WarpLinearLayout) popupView.findViewById(R.id.li_three);
        //sku标签四
        WarpLinearLayout liFour = (WarpLinearLayout) popupView.findViewById(R.id.li_four);
        //sku标签五
        WarpLinearLayout liFive = (WarpLinearLayout) popupView.findViewById(R.id.li_five);
        // The rows for groups two to five are shown per group count below. Nothing here changes
        // the visibility of the first row.
        final LinearLayout liStandardOne = (LinearLayout) popupView.findViewById(R.id.li_standard_one);
        final LinearLayout liStandardTwo = (LinearLayout) popupView.findViewById(R.id.li_standard_two);
        final LinearLayout liStandardThree = (LinearLayout) popupView.findViewById(R.id.li_standard_three);
        final LinearLayout liStandardFour = (LinearLayout) popupView.findViewById(R.id.li_standard_four);
        final LinearLayout liStandardFive = (LinearLayout) popupView.findViewById(R.id.li_standard_five);
        TextView tvSkuOne = (TextView) popupView.findViewById(R.id.tv_sku_one);
        TextView tvSkuTwo = (TextView) popupView.findViewById(R.id.tv_sku_two);
        TextView tvSkuThree = (TextView) popupView.findViewById(R.id.tv_sku_three);
        TextView tvSkuFour = (TextView) popupView.findViewById(R.id.tv_sku_four);
        TextView tvSkuFive = (TextView) popupView.findViewById(R.id.tv_sku_five);

        if (vo.getSkuList() != null) {
            List<LinearLayout> liViews = new ArrayList<>();
            List<TextView> textViews = new ArrayList<>();
            // The group count decides how many rows are shown and filled. liViews and textViews
            // get exactly as many entries as the size passed to initTextView.
            switch (vo.getSkuList().size()) {
                // With no groups, initTextView is not called, so no row is filled and listIds,
                // textViewMap and shoppingSkuPriceList all stay empty.
                case 0:

                    break;
                case 1:
                    liViews.add(liOne);
                    textViews.add(tvSkuOne);
                    // With one group, listIds has size 1, which is the case the option click
                    // handler acts on.
                    listIds.add(vo.getSkuList().get(0).getId());
                    initTextView(vo, activity, null, liViews, 1, textViews);
                    break;
                case 2:
                    liStandardTwo.setVisibility(View.VISIBLE);
                    liViews.add(liOne);
                    liViews.add(liTwo);
                    textViews.add(tvSkuOne);
                    textViews.add(tvSkuTwo);
                    listIds.add(vo.getSkuList().get(0).getId());
                    listIds.add(vo.getSkuList().get(1).getId());
                    // Builds every combination of option ids, one id per group in group order. For
                    // example, 2 colours × 3 sizes gives 6 two-id lists. A null option list in
                    // either group leaves myListIds empty, as initTextView skips such a group.
                    for (int i = 0; vo.getSkuList().get(0).getOptionValues() != null && vo.getSkuList().get(1).getOptionValues() != null && i < vo.getSkuList().get(0).getOptionValues().size(); i++) {
                        for (int j = 0; j < vo.getSkuList().get(1).getOptionValues().size(); j++) {
                            List<String> s = new ArrayList<>();
                            s.add(vo.getSkuList().get(0).getOptionValues().get(i).getId());
                            s.add(vo.getSkuList().get(1).getOptionValues().get(j).getId());
                            myListIds.add(s);
                        }
                    }
                    initTextView(vo, activity, null, liViews, 2, textViews);
                    break;
                case 3:
                    liStandardTwo.setVisibility(View.VISIBLE);
                    liStandardThree.setVisibility(View.VISIBLE);
                    liViews.add(liOne);
                    liViews.add(liTwo);
                    liViews.add(liThree);
                    textViews.add(tvSkuOne);
                    textViews.add(tvSkuTwo);
                    textViews.add(tvSkuThree);
                    listIds.add(vo.getSkuList().get(0).getId());
                    listIds.add(vo.getSkuList().get(1).getId());
                    listIds.add(vo.getSkuList().get(2).getId());
                    // Same for three groups: 2 × 3 × 2 options give 12 three-id lists. With four
                    // or five groups, or a null option list in any group, myListIds stays empty.
                    for (int i = 0; vo.getSkuList().get(0).getOptionValues() != null && vo.getSkuList().get(1).getOptionValues() != null && vo.getSkuList().get(2).getOptionValues() != null && i < vo.getSkuList().get(0).getOptionValues().size(); i++) {
                        for (int j = 0; j < vo.getSkuList().get(1).getOptionValues().size(); j++) {
                            for (int k = 0; k < vo.getSkuList().get(2).getOptionValues().size(); k++) {
                                List<String> s = new ArrayList<>();
                                s.add(vo.getSkuList().get(0).getOptionValues().get(i).getId());
                                s.add(vo.getSkuList().get(1).getOptionValues().get(j).getId());
                                s.add(vo.getSkuList().get(2).getOptionValues().get(k).getId());
                                myListIds.add(s);
                            }
                        }
                    }
                    initTextView(vo, activity, null, liViews, 3, textViews);
                    break;
                case 4:
                    liStandardTwo.setVisibility(View.VISIBLE);
                    liStandardThree.setVisibility(View.VISIBLE);
                    liStandardFour.setVisibility(View.VISIBLE);
                    liViews.add(liOne);
                    liViews.add(liTwo);
                    liViews.add(liThree);
                    liViews.add(liFour);
                    textViews.add(tvSkuOne);
                    textViews.add(tvSkuTwo);
                    textViews.add(tvSkuThree);
                    textViews.add(tvSkuFour);
                    listIds.add(vo.getSkuList().get(0).getId());
                    listIds.add(vo.getSkuList().get(1).getId());
                    listIds.add(vo.getSkuList().get(2).getId());
                    listIds.add(vo.getSkuList().get(3).getId());
                    initTextView(vo, activity, null, liViews, 4, textViews);
                    break;
                case 5:
                // More than five groups also lands here, so only the first five groups are shown
                // and any beyond them are ignored.
                default:
                    liStandardTwo.setVisibility(View.VISIBLE);
                    liStandardThree.setVisibility(View.VISIBLE);
                    liStandardFour.setVisibility(View.VISIBLE);
                    liStandardFive.setVisibility(View.VISIBLE);
                    liViews.add(liOne);
                    liViews.add(liTwo);
                    liViews.add(liThree);
                    liViews.add(liFour);
                    liViews.add(liFive);
                    textViews.add(tvSkuOne);
                    textViews.add(tvSkuTwo);
                    textViews.add(tvSkuThree);
                    textViews.add(tvSkuFour);
                    textViews.add(tvSkuFive);
                    listIds.add(vo.getSkuList().get(0).getId());
                    listIds.add(vo.getSkuList().get(1).getId());
                    listIds.add(vo.getSkuList().get(2).getId());
                    listIds.add(vo.getSkuList().get(3).getId());
                    listIds.add(vo.getSkuList().get(4).getId());
                    initTextView(vo, activity, null, liViews, 5, textViews);
                    break;
            }
        }
        // Uses the transparent frame style, and the popup is set as full-width, wrap-height
        // content.
        final Dialog bottomDialog =
                new Dialog(activity, R.style.transparentFrameWindowStyle);
        bottomDialog.setContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.CommonBottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Uses the full display height as the vertical offset so the sheet sits at the bottom of
        // the screen. For example, a 1920-pixel-tall display gives y = 1920.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.y = height;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited x, y, width and height to the window.
        bottomDialog.onWindowAttributesChanged(lp);
        // Touching outside the sheet cancels it, which also runs the dismiss listener below.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Drops the shared collections when the sheet closes. selectIds and
                // hadShoppingSkuPrece are left untouched until the next call to showBottomDialog
                // resets them.
                textViewMap = null;
                listIds = null;
                myListIds = null;
                shoppingSkuPriceList = null;
            }
        });
        bottomDialog.show();
    }
}
