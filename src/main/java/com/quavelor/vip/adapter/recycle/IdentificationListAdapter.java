/*
 * Shows a single row with the signed-in user's real name and a masked ID number, and lets the user
 * delete that identity. The row is filled from the shared UserInfo user at bind time rather than
 * from a stored list, so append and setList only trigger a rebind. Both delete controls open one
 * confirmation dialog. On confirm, a "deleteAuthenName" request is posted with the user token. A
 * reply with status 0 clears the cached identity, opens IdentificationNameBase and finishes the
 * hosting activity.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.my.IdentificationNameBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Hosts the dialog, the toast and the next screen, and is the activity finished after a
     * successful delete.
     */
    private Activity context;

    public IdentificationListAdapter(Activity context) {
        this.context = context;
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * No data is held here; this only forces a rebind so the current UserInfo values are shown.
     */
    public void append() {

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row: the current user's identity.
        return 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewPagerHolder((IdentificationViewHolder) holder);
    }

    private void onBindViewPagerHolder(IdentificationViewHolder holder) {
        holder.tv_name.setText(UserInfo.getUser().getRealName());
        // IDs longer than 14 characters are masked. The first 6 characters and everything from
        // index 14 on stay visible. For example, an 18-character ID keeps 6 leading and 4 trailing
        // characters with six asterisks between, giving 16 characters. Null or shorter IDs leave
        // tv_no unchanged.
        if (UserInfo.getUser().getCardId() != null && UserInfo.getUser().getCardId().length() > 14) {
            holder.tv_no.setText(UserInfo.getUser().getCardId().substring(0, 6) + "******" + UserInfo.getUser().getCardId().substring(14));
        }

        // The text and the icon both start the same delete flow.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIdentify();
            }
        });
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIdentify();
            }
        });
    }

    private void deleteIdentify() {
        // The request is sent only from the confirm callback of this dialog.
        DialogHelper.showPopupDialog(context, "确认删除当前身份信息", "取消", "确认", "温馨提示", new DialogHelper.ConfirmCallback() {
            @Override
            public void onClick() {
                try {
                    // Posts with the token from RequestJaonUtils. Building the request can throw
                    // JSONException, which is only printed below.
                    ApiManager.getInstance().postTwo("deleteAuthenName", "user", RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject data) {
                            if (data != null) {
                                // A missing status reads as -1. So null data, a missing status or
                                // any non-zero status leave the user's data and the screen as they
                                // are.
                                int status = data.optInt("status", -1);
                                if (status == 0) {
                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    // Resets the cached identity fields, so code reading UserInfo
                                    // afterwards sees no real name or card ID and a reset
                                    // certification status.
                                    UserInfo.getUser().setHasCardPic("0");
                                    UserInfo.getUser().setCertificationStatus("1");
                                    UserInfo.getUser().setRealName(null);
                                    UserInfo.getUser().setCardId(null);
                                    // Opens the identity entry screen, then asks ActivityStack to
                                    // finish the current activity.
                                    context.startActivity(new Intent(context, IdentificationNameBase.class));
                                    ActivityStack.getInstance().finishActivity(context);
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.getLayoutPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_identification_list);
        RecyclerView.ViewHolder viewHolder = new IdentificationViewHolder(view);
        return viewHolder;
    }

    /**
     * Behaves like append: nothing is stored, and the row is rebound from UserInfo.
     */
    public void setList() {
        notifyDataSetChanged();
    }

    /**
     * Holds the name, the masked ID and the two delete controls of the single row.
     */
    class IdentificationViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_no, tv_delete;
        ImageView image_delete;

        public IdentificationViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            image_delete = itemView.findViewById(R.id.image_delete);
        }
    }
}
