/*
 * Shows a RecyclerView of stores beneath a fixed header row. Position 0 is always the header,
 * which holds two texts, a banner pager and a button that posts an event. The positions after it
 * are either one placeholder row, when the store list is empty, or one row per store.
 * getItemViewType picks type 0, 1 or 2, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, shifting the position by one to index the store list. setList, appen,
 * setOne and setTwo change the shared state and call notifyDataSetChanged so every row is bound
 * again.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavelor.vip.R;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.store.MapViewBase;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.StoreInfoListBean;
import com.kymjs.themvp.beans.UpdateTypeVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreLocationInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to start the map activity on a store click and to read dimension resources when
     * header holders are built.
     */
    private Activity context;
    private List<StoreInfoListBean> list;
    /**
     * Created only when a header's ViewPager has no adapter yet, so it refers to the pager adapter
     * made most recently.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * Shown in the header's tv_location, while two is shown in its editText; both stay empty
     * strings until the setters run.
     */
    private String one="";
    private String two="";



    public StoreLocationInfoAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int typeResource) {
        return LayoutInflater.from(parent.getContext()).inflate(typeResource, parent, false);
    }

    /**
     * Adds to the current stores without clearing them; a null argument is ignored and triggers no
     * refresh.
     */
    public void appen(List<StoreInfoListBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the header: an empty list gives 2 (header plus
        // placeholder), and 3 stores give 4.
        if(list.size()==0){
            return  2;
        }else{
            return  list.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 stores, position 0 is type 0 and positions 1 to 3 are type 2; with no stores,
        // position 1 is type 1.
        if (position > 0) {
            if(list.size()==0){
                return  1;
            }else{
                return  2;
            }
        } else{
            return  0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The placeholder row has no data to bind.
        if (getItemViewType(position) == 1) {
            return;
        } else if(getItemViewType(position) == 2) {
            // The header takes position 0, so adapter position 1 maps to store index 0.
            int position1 = position - 1;

            StoreLocationViewHolder holder = (StoreLocationViewHolder) viewHolder;
            // A new listener replaces the old one on every bind; it reads the list when clicked,
            // using the index captured at bind time.
            holder.li_store_location_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the store's coordinates, name, address and region to MapViewBase.
                    Intent intent=new Intent(context, MapViewBase.class);
                    intent.putExtra("lat",list.get(position1).getLat());
                    intent.putExtra("lng",list.get(position1).getLng());
                    intent.putExtra("store",list.get(position1).getStoreName());
                    intent.putExtra("address",list.get(position1).getAddress());
                    intent.putExtra("region",list.get(position1).getRegion());
                    context.startActivity(intent);

                }
            });

            holder.tv_name.setText(list.get(position1).getStoreName());
            holder.tv_address.setText(list.get(position1).getAddress());
            holder.tv_dist.setText(list.get(position1).getDist());
        }else{
            NoViewHolder holder = (NoViewHolder) viewHolder;
            holder.tv_location.setText(one);
            holder.editText.setText(two);
            // The pager is set up once per header view, so the rebinds caused by setOne, setTwo or
            // setList do not add a second page-change listener or rebuild the banner.
            if (holder.viewPager.getAdapter() == null) {
                mPagerAdapter = new BannerPagerAdapter2(holder.viewPager, holder.indicators,3);
                mPagerAdapter.setModeAndStyle(3, 3);
                holder.viewPager.setAdapter(mPagerAdapter);
                holder.viewPager.addOnPageChangeListener(mPagerAdapter);
                mPagerAdapter.notifyDataSetChanged();
            }

            // The click only posts an UpdateTypeVO with type 35 on the default EventBus; any work
            // is left to subscribers of that type.
            holder.re_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateTypeVO updateTypeVO=new UpdateTypeVO();
                    updateTypeVO.setType(35);
                    EventBus.getDefault().post(updateTypeVO);
                }
            });

        }


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // These types must match getItemViewType: 1 is the placeholder, 2 is a store row, and any
        // other value, in practice 0, is the header.
        if (viewType == 1) {
            view = inflate(parent, R.layout.adapter_store_info_no_message);
            return new StoreLocationNoViewHolder(view);
        }else if(viewType == 2) {
            view = inflate(parent, R.layout.adapter_store_location_info);
            return new StoreLocationViewHolder(view);
        }else{
            view=inflate(parent, R.layout.no);
            return new NoViewHolder(view);
        }
    }

    /**
     * Replaces the contents; a null argument still clears the list and refreshes, so the
     * placeholder row appears.
     */
    public void setList(List<StoreInfoListBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Each setter rebinds every row, so the header texts update right away.
     */
    public void setOne(String message){
        this.one=message;
        notifyDataSetChanged();
    }

    public void setTwo(String two) {
        this.two = two;
        notifyDataSetChanged();
    }

    public class StoreLocationNoViewHolder extends RecyclerView.ViewHolder {
        public StoreLocationNoViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public class StoreLocationViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_address;
        private TextView tv_dist;
        private LinearLayout li_store_location_info;

        public StoreLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            li_store_location_info = itemView.findViewById(R.id.li_store_location_info);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_dist = itemView.findViewById(R.id.tv_dist);
        }
    }
    public class  NoViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout indicators;
        private ViewPager viewPager;
        private TextView editText;
        private RelativeLayout banner_top;
        private RelativeLayout re_location;
        TextView tv_location;


        public  NoViewHolder(@NonNull View itemView){
            super(itemView);
            tv_location = (TextView) itemView
                    .findViewById(R.id.tv_location);

            re_location = (RelativeLayout) itemView
                    .findViewById(R.id.re_location);
            banner_top = (RelativeLayout) itemView
                    .findViewById(R.id.banner_top);
            editText = (TextView) itemView.findViewById(R.id.editText);
            // The banner width is Constants.width minus common_dp20, and its height keeps a
            // 1035:518 ratio with integer division; for a width of 1000, the height is 518000/1035
            // = 500.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    Constants.width
                            - context
                            .getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.common_dp20),
                    (Constants.width
                            - context
                            .getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.common_dp20))
                            * 518 / 1035);


            banner_top.setLayoutParams(lp);
            viewPager = itemView.findViewById(R.id.viewPager);
            indicators = itemView.findViewById(R.id.indicators);
            // The pager gets the same computed size, so it fills the banner area.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    Constants.width
                            - context
                            .getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.common_dp20),
                    (Constants.width
                            - context
                            .getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.common_dp20))
                            * 518 / 1035);
            viewPager.setLayoutParams(lp1);
        }


    }
}
