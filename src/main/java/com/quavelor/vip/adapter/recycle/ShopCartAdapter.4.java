package com.quavelor.vip.adapter.recycle;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {

    /**
     * Only the size of this list is read in setReduceMethod. It picks how many group indices are
     * tested there. The entries themselves are not read directly in that method.
     */
    private List<Integer> discountSize=new ArrayList<>();

    /**
     * Shows the reduce activity row when position i is where a discount group begins,
     * otherwise hides it.
     */
    private void setReduceMethod(MyViewHolder holder, int i){
        // With n entries, the branch tests indices 1 to n-1 against i, never index 0 and never
        // index n. Sizes 0, 1 and anything above 20 match no case and there is no default. In
        // those cases re_activity is neither shown nor hidden here, and a recycled holder keeps
        // whatever visibility its last binding left.
        switch (discountSize.size()){
            // With two entries only index 1 is tried, so at most one position in the list can get
            // the row.
            case 2:
                if (getSizeSum(1) == i) {
                    // The last argument must match the index compared on the line above. The
                    // holder views passed are the same in every branch, so that index is the only
                    // thing that tells setReduce which entry applies.
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else {
                    // Every position that matches no tested index is hidden explicitly. Without
                    // this, a holder reused from a row that did match would still show the row.
                    holder.re_activity.setVisibility(View.GONE);
                }
                // Each case ends in break. Falling through would run the next case's chain for the
                // same holder, re-testing the same indices plus one more, and could call setReduce
                // again or hide the row after it was set.
                break;
            // Example with three entries: if getSizeSum(1) is 3 and getSizeSum(2) is 5, position 3
            // gets index 1, position 5 gets index 2, and every other position is hidden.
            case 3:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // From here on, each case repeats the chain of the case before it and adds one more
            // index. Size n always tests exactly 1 to n-1, in that order.
            case 4:
                // getSizeSum is called again for each comparison and nothing is cached between
                // them. A position that matches none of the indices costs n-1 calls in one bind.
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // With five entries the indices tried are 1, 2, 3 and 4. Index 5 is never passed to
            // setReduce.
            case 5:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else {
                    // Reached only when i equals none of getSizeSum(1) to getSizeSum(4). Zero
                    // matches here means the row is hidden, not left unchanged.
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // With ten entries, nine comparisons guard the row and setReduce gets an index from 1
            // to 9.
            case 10:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twelve entries test indices 1 to 11. When a list grows past a size, its bind moves
            // to the next case, which still tests the lower indices in the same order.
            case 12:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 14:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 15:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Sixteen entries test indices 1 to 15. The rule stays the same: one fewer index than
            // the list size.
            case 16:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 18:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 19:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else if (getSizeSum(18) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twenty is the largest size handled. Index 19 is the highest value ever passed to
            // setReduce. A list of 21 or more entries falls past every case and leaves re_activity
            // untouched.
            case 20:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else if (getSizeSum(18) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                }else if (getSizeSum(19) == i) {
                    // This is the last index tested for any size. Changing the upper bound means
                    // adding a case above with its own full chain, since no loop covers larger
                    // sizes.
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 19);
                }else {
                    // Reached when i matches none of the 19 tested indices. For twenty entries
                    // this is the only path that hides the row.
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
        }
    }

}
