package com.quavelor.vip.adapter.recycle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.quavelor.vip.utils.NumberUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart list adapter. The string lists below are read by the same index in setFullGive, so every
 * index passed there must exist in all three, or get() throws IndexOutOfBoundsException.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    /**
     * Only its size is read here. It picks the branch in setDiscountMethod, so sizes 1 to 20 are
     * handled and any other size changes nothing on the row.
     */
    private List<Integer> fullDiscountSize = new ArrayList<>();
    /**
     * Holds numeric strings. setFullGive parses entries with Double.valueOf, so a null entry
     * throws NullPointerException and non-numeric text throws NumberFormatException during
     * binding.
     */
    private List<String> priceAllValueGet = new ArrayList<>();
    /**
     * Parsed the same way as priceAllValueGet. A value above zero selects the wording that shows
     * an outstanding amount. Zero or a negative value selects the reached wording.
     */
    private List<String> priceHowMuchValueGet = new ArrayList<>();
    /**
     * Indexed in step with priceAllValueGet and priceHowMuchValueGet. The entry is concatenated as
     * it is, so a null entry shows as the text "null".
     */
    private List<String> giveGift = new ArrayList<>();//满赠品
    /**
     * Fills the promotion row from entry position of the three parallel lists. position indexes
     * those lists, not the adapter row. The row is always made visible first, because
     * setDiscountMethod may have hidden it on a holder that RecyclerView is now reusing.
     */
    private void setFullGive(RelativeLayout re_activity, TextView tv_tag, TextView tv_activity_tip, int position){
        re_activity.setVisibility(View.VISIBLE);
        tv_tag.setText("满赠");
        // The test is strictly greater than zero, so a remaining amount of exactly 0 counts as
        // reached. Example: threshold "99", remaining "20.5" gives the 购满…还差… text with 99.0 and
        // 20.5 passed through NumberUtils.formatNumber. Remaining "0" gives the shorter 已购满… text
        // with no remaining amount.
        if (Double.valueOf(priceHowMuchValueGet.get(position))>0) {
            // This wording is for a threshold not yet reached. It joins threshold, gift and
            // remaining amount with full-width commas, and the remaining amount is parsed a second
            // time here.
            tv_activity_tip.setText("购满"+NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(position)))+"元，可送"+giveGift.get(position)+"，" +
                    "还差"+NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueGet.get(position)))+"元");
        }else {
            // This is the reached wording. It leaves out the remaining amount, so
            // priceHowMuchValueGet is parsed only for the comparison above.
            tv_activity_tip.setText("已购满"+NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(position)))+"元，可送"+giveGift.get(position));
        }
    }
    /**
     * Picks which promotion offset to show for a row. The number of candidate offsets is
     * fullDiscountSize.size(). For offsets k from 0 upward, the first k where getSizeSum(type+i+k)
     * equals sum wins. setDiscount receives k itself, not type+i+k. Example: size 3, type 2, i 1,
     * sum 5 compares getSizeSum(3), getSizeSum(4) and getSizeSum(5) in that order. If only
     * getSizeSum(4) returns 5, setDiscount gets 1. When several offsets match, the lowest one
     * wins.
     */
    private void setDiscountMethod(MyViewHolder holder, int sum, int type, int i){
        // Each case n checks exactly offsets 0 to n-1, so the number of branches in a case must
        // equal its label. Supporting a larger size means adding a case with the matching
        // branches. Size 0 and sizes above 20 fall to default.
        switch (fullDiscountSize.size()) {
            case 20:
                // Offset 0 is checked first. That is why the fallback at the end of each case can
                // use a strict less-than on getSizeSum(type+i): equality was already handled here.
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i+18) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,18);
                }else if (getSizeSum(type+i+19) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,19);
                }else if (getSizeSum(type+i) < sum){
                    // Reached only when no offset matched. The row is hidden only if the offset-0
                    // value is below sum. If it is above sum, nothing is changed, and the row
                    // keeps whatever visibility and text the holder last had.
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Same pattern as case 20, one offset fewer. The fallback still compares offset 0
            // only.
            case 19:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i+18) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,18);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 18:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 16:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 15:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 14:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // With one candidate only offset 0 is compared. A non-match is either below sum, which
            // hides the row, or above sum, which leaves the row untouched.
            case 1:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
                // Covers an empty fullDiscountSize and sizes above 20. Neither setDiscount nor the
                // hide runs, so the holder keeps its previous promotion-row state.
                default:

                    break;
        }
    }
}
