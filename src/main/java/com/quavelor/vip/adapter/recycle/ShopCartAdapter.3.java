package com.quavelor.vip.adapter.recycle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.quavelor.vip.utils.NumberUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for shop cart rows. The three price lists are parallel by tier, and setReduce reads the
 * same position from all of them, so they must stay the same length and in the same order. Their
 * amounts are kept as text and only parsed with Double.valueOf when a row is bound.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {

    /**  活动档位列表，其数量决定满折档位数 **/
    private List<Integer> fullSize = new ArrayList<>();

    /** 各档可减金额 **/
    private List<String> priceValue = new ArrayList<>();

    /** 各档满减门槛金额 **/
    private List<String> priceAllValue = new ArrayList<>();

    /** 各档还差金额 **/
    private List<String> priceHowMuchValue = new ArrayList<>();

    /** 按档位匹配满折提示，均不匹配且未达首档时隐藏活动栏 **/
    private void setFullGiveMethod(MyViewHolder holder, int count, int start) {
        // The tier count picks the case. Case k tests offsets 0 to k-1 from start, in rising
        // order. The first offset whose getSizeSum equals count wins, and setFullGive gets that
        // offset, not start plus offset, as its tier index. The index passed is therefore always
        // below fullSize.size(). Example: fullSize has 3 entries, start is 4 and count is 7. The
        // calls are getSizeSum(4), getSizeSum(5) and getSizeSum(6), each compared with 7. If
        // getSizeSum(5) is 7, setFullGive runs with index 1.
        switch (fullSize.size()) {
            // With a single tier only offset 0 is compared. No other offset is tried before the
            // fallback.
            case 1:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                // This is the fallback once no offset matched. Only getSizeSum(start) is compared
                // here, never the later offsets. The view is hidden only when that value is below
                // count. If it is above count, the visibility is not touched. A recycled holder
                // then keeps whatever state its previous bind left.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // From two tiers on, several offsets are tried. If more than one offset gives a sum
            // equal to count, the lowest offset wins, because each match leaves the switch at
            // once.
            case 2:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                // Offset 1 is compared only after offset 0 failed to match. Swapping these checks
                // would change which tier is shown when both sums equal count.
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                // This is the same fallback as the single-tier case. It compares offset 0 only,
                // even though offset 1 was also tried above.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Each further case repeats the one before and adds one more offset. Offset n always
            // goes with index n, and the fallback check on getSizeSum(start) comes last. A new
            // case must keep that pairing and order, or tiers and indexes will drift apart.
            case 4:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                // The fallback stays tied to offset 0 whatever the tier count. A higher offset
                // does not decide hiding, even when it is the only one below count.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 14:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 15:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 16:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 18:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 19:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start + 18) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twenty tiers is the highest count handled. Larger tier lists fall through to default
            // and get no tip at all.
            case 20:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start + 18) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                    break;
                }
                if (getSizeSum(start + 19) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 19);
                    break;
                }
                // In the largest case, as in every other, the view is hidden only when
                // getSizeSum(start) is below count. Equal was already handled by the first check,
                // so a greater value leaves the view as it was.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // This covers an empty fullSize (size 0) and sizes above 20. Nothing is changed in
            // either case: setFullGive is not called and the view is not hidden. The row keeps its
            // earlier visibility and text.
            default:
                break;
        }
    }

    /**
     * Fills the reduction row for tier position. position must be a valid index in
     * priceHowMuchValue, priceAllValue and priceValue. Otherwise the list get throws
     * IndexOutOfBoundsException. Each entry must be decimal text: Double.valueOf throws
     * NumberFormatException on other text and NullPointerException on null. An exception here
     * happens after the row was already made visible and labelled.
     */
    private void setReduce(RelativeLayout reStart, TextView tvStart, TextView tvMany, int position) {
        // The row is made visible before any parsing. This method never hides it, on either
        // branch.
        reStart.setVisibility(View.VISIBLE);
        // The label is the same for both branches. Only the second text view changes with the
        // remaining amount.
        tvStart.setText("满减");
        // Only a remaining amount strictly above zero counts as not reached. Zero or a negative
        // value takes the reached text. Example: remaining "30" shows the threshold, the reduction
        // and 30 still needed. Remaining "0" or "-5" shows only the threshold and the reduction
        // already applied.
        if (Double.valueOf(priceHowMuchValue.get(position)) > 0) {
            // All three amounts are parsed again here and passed through NumberUtils.formatNumber.
            // The remaining amount is parsed a second time after the check above. This branch
            // shows threshold, reduction and remaining, in that order.
            tvMany.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(position))) + "元，可减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(position))) + "元，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValue.get(position))) + "元");
        } else {
            // When the tier is reached, the text reports only the threshold and the reduction
            // applied. The remaining amount is not shown, so a negative remaining value never
            // appears in the text.
            tvMany.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(position))) + "元，已减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(position))) + "元");
        }
    }

}
