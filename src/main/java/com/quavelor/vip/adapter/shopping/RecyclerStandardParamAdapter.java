/*
 * Shows a product's specification list as key and value rows, sizing each key label from that
 * key's length. setList copies the entries, scans them for the longest key and refreshes. Binding
 * gives each row's tv_key new layout params with a width picked from that row's own key and a
 * fixed top margin, then sets the key text and the value text. Keys of exactly two characters
 * after removing spaces are shown with a string resource placed between the two characters.
 */
package com.quavelor.vip.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.kymjs.themvp.beans.ShoppingStandardParamsVO;

import java.util.ArrayList;
import java.util.List;

public class RecyclerStandardParamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy; setList replaces its contents.
     */
    private List<ShoppingStandardParamsVO> list = new ArrayList<>();
    private Context context;
    /**
     * Longest key length seen so far, starting at 4; setList only raises it and never resets it,
     * so it carries over between calls.
     */
    private int length = 4;
    /**
     * Pixel width for tv_key; binding sets it again for each row before using it.
     */
    private int width;
    public RecyclerStandardParamAdapter(Context context) {
        this.context = context;
        width = context.getResources().getDimensionPixelOffset(R.dimen.common_dp80);
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    private void onBindViewPagerHolder(ViewPagerHolder viewPagerHolder, int position) {
        if(list.get(position).getKey()!=null){
            // Checks the raw length including spaces, so "A B C" (5 characters) takes this branch
            // even though its stripped form has 3.
            if(list.get(position).getKey().length()>4){
                String data = list.get(position).getKey().replaceAll(" ", "");
                //规格参数两个字显示
                if(data.length()==2){
                    // A long key that strips to two characters, such as "A   B", keeps the base
                    // width rather than a widened one.
                    width = context.getResources().getDimensionPixelOffset(R.dimen.common_dp80);
                    // New layout params on each bind, since a recycled holder may still carry the
                    // width of a longer key from another row.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
                    viewPagerHolder.tv_key.setLayoutParams(lp);
                    // Splits the key into its first and second character and puts
                    // R.string.quavelor_null between them.
                    String a = data.substring(0,1);
                    String b = data.substring(1,2);
                    String c = a+context.getResources().getString(R.string.quavelor_null)+b;
                    viewPagerHolder.tv_key.setText(c);
                }else{
                    // Widens by one album_dp_15 per raw character beyond 4, so a 7-character key
                    // gets common_dp80 plus 3 times album_dp_15.
                    width = context.getResources().getDimensionPixelOffset(R.dimen.common_dp80)+(context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15)*(list.get(position).getKey().length()-4));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
                    viewPagerHolder.tv_key.setLayoutParams(lp);
                    viewPagerHolder.tv_key.setText(list.get(position).getKey());
                }

            }else{
                // Keys of up to 4 characters all share the base width common_dp80; only the text
                // differs.
                String data = list.get(position).getKey().replaceAll(" ", "");
                    width = context.getResources().getDimensionPixelOffset(R.dimen.common_dp80);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
                    viewPagerHolder.tv_key.setLayoutParams(lp);
                //规格参数两个字显示
                if(data.length()==2){
                    String a = data.substring(0,1);
                    String b = data.substring(1,2);
                    String c = a+context.getResources().getString(R.string.quavelor_null)+b;
                    viewPagerHolder.tv_key.setText(c);
                }else{
                    viewPagerHolder.tv_key.setText(list.get(position).getKey());
                }

            }

        }else{
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp80), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
            viewPagerHolder.tv_key.setLayoutParams(lp);
            viewPagerHolder.tv_key.setText("");
        }

        // The value is set even when the key is null. In that case the key label is cleared and
        // given the base width.
        viewPagerHolder.tv_value.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewPagerHolder((ViewPagerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.adapter_shopping_standard_param);
        return new ViewPagerHolder(view);
    }

    public void setList(List<ShoppingStandardParamsVO> list) {
        this.list.clear();
        this.list.addAll(list);
        // Scans the given list for the longest non-null key; keys of 3, 6 and 5 characters raise
        // length to 6.
        for (ShoppingStandardParamsVO shoppingStandardParamsVO : list) {

            if(shoppingStandardParamsVO.getKey()!=null){

                if(shoppingStandardParamsVO.getKey().length()>length){
                    length = shoppingStandardParamsVO.getKey().length();
                }
            }


        }
        // With length 6 this adds 2 times common_dp17 to whatever width currently holds.
        if(length>4)
        width=width+context.getResources().getDimensionPixelOffset(R.dimen.common_dp17)*(length-4);

        notifyDataSetChanged();
    }

    static
    class ViewPagerHolder extends RecyclerView.ViewHolder {
        TextView tv_key;
        TextView tv_value;
        public ViewPagerHolder(View view) {
            super(view);
            tv_key = view.findViewById(R.id.tv_key);
            tv_value = view.findViewById(R.id.tv_value);

        }
    }
}
