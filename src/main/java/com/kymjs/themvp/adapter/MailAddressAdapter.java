/*
 * Lists mail address areas by name and shows one chosen position in red. setSelectedPosition
 * stores a valid index and refreshes, and setItems clears the choice. Each holder compares its row
 * position with the stored index when binding.
 */
package com.kymjs.themvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.utils.view.BaseListAdapter;
import com.kymjs.themvp.utils.view.BaseViewHolder;

import java.util.List;

public class MailAddressAdapter extends BaseListAdapter {
    /**
     * Static so the static view holder can read it, which also makes one value shared by every
     * instance; -1 means no row is highlighted.
     */
    private static int selectedPosition = -1;

    public MailAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List items) {
        // New items reset the highlight before the base stores them, so an old index cannot point
        // into the new list.
        selectedPosition = -1;
        super.setItems(items);
    }


    @Override
    protected BaseViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View rootView = layoutInflater.inflate(R.layout.item_mail_address, parent, false);
        return new MailAddressViewHolder(rootView);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Out-of-range values are ignored and keep the current choice. For example, with 3 items,
        // either 3 or -1 returns without refreshing.
        if (selectedPosition < 0 || getItems().size() <= selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    static class MailAddressViewHolder extends BaseViewHolder {

        public TextView nameText;

        public MailAddressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);

        }

        @Override
        public void bindData(Context context, int position, Object data) {
            // Anything other than a MailAddressModel leaves the row untouched.
            if (data == null || !(data instanceof MailAddressModel)) {
                return;
            }
            MailAddressModel model = (MailAddressModel) data;
            if (selectedPosition == position) {
                nameText.setTextColor(context.getResources().getColor(R.color.app_red));
            } else {
                nameText.setTextColor(context.getResources().getColor(R.color.app_my_text_black));
            }
            nameText.setText(model.getAreaName());
        }
    }
}
