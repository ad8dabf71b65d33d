/*
 * Shows a product grid under a header row. Position 0 is a title header of type 1, and each later
 * position n shows list item n-1 as a product card of type 2. isFullSpanType makes the header span
 * the whole row in grid and staggered layouts, while each card takes one span. setList replaces
 * the products and title, appen adds products, and tapping a card opens the shopping details
 * screen with its product id. Card sizes come from Constants.width_ban and Constants.width once,
 * when each holder is built.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ShoppingDetailsVO> list;
    /**
     * Header text. A null or empty title hides the header's text view.
     */
    private String title;

    /**
     * Starts with no products, yet getItemCount is already 1 because of the header.
     */
    public GuessCartAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Adds products after the current ones. Null is ignored and no refresh happens.
     */
    public void appen(List<ShoppingDetailsVO> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the header: with 4 products the count is 5, and position 0 is
        // the header.
        return list.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Position 0 has type 1 and fills all grid spans. Every product card has type
                    // 2 and takes a single span, so a span count of 2 gives two cards per row.
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return 1;//只占1个位置
                }

            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        int type = getItemViewType(i);
        final int position = i;
        if (type == 1) {
            CardNoVierHolder cardNoVierHolder = (CardNoVierHolder) holder;
            // An empty title sets the default text, but the check below then hides the view, so
            // header text only shows when a title was supplied.
            cardNoVierHolder.tv_title.setText(UrlUtils.isEmptyString(title) ? "猜你喜欢" : title);
            if (!UrlUtils.isEmptyString(title)) {
                cardNoVierHolder.tv_title.setVisibility(View.VISIBLE);
            } else {
                cardNoVierHolder.tv_title.setVisibility(View.GONE);
            }
        } else {
            GuessGoodsViewHolder goodsViewHolder = (GuessGoodsViewHolder) holder;

            // the first row is the title header
            final int finalPostion = position - 1;
            // For example, position 3 reads list index 2. The earnest label is shown with the
            // item's earnest info only when isEarnestProduct is true, and is set to GONE otherwise
            // so a reused card does not keep it.
            if (list.get(finalPostion).isEarnestProduct()) {
                goodsViewHolder.text_earnest.setVisibility(View.VISIBLE);
                goodsViewHolder.text_earnest.setText(list.get(finalPostion).getEarnestProInfo());
            } else {
                goodsViewHolder.text_earnest.setVisibility(View.GONE);
            }

            // Only the first picture URL is loaded, appended to the image host prefix, with the
            // default logo as placeholder and as the error image. With no URLs, no load starts.
            if (list.get(finalPostion).getProductPicUrl() != null && list.get(finalPostion).getProductPicUrl().size() > 0) {
                Glide.with(context.getApplicationContext()).load("http://img.example" + list.get(finalPostion).getProductPicUrl().get(0)).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(goodsViewHolder.image_photo);
            }
            // A null stock, an empty string or "0" shows the sold-out overlay and its container;
            // any other stock value hides both.
            if (list.get(finalPostion).getStock() != null) {
                if (list.get(finalPostion).getStock().equals("") || list.get(finalPostion).getStock().equals("0")) {
                    goodsViewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                    goodsViewHolder.re_photo_into.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                    goodsViewHolder.image_photo_sell_out.setVisibility(View.GONE);
                    goodsViewHolder.re_photo_into.setVisibility(View.GONE);
                }
            } else {
                goodsViewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                goodsViewHolder.re_photo_into.setVisibility(View.VISIBLE);
            }
            // The click uses finalPostion, the list index, rather than the adapter position,
            // because the header shifts every position by one.
            goodsViewHolder.li_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", list.get(finalPostion).getProductId());
                    context.startActivity(intent);
                }
            });
            TagViewHelper.showTags(context, goodsViewHolder.recycler_tag, list.get(finalPostion).getTagList(), 0);

            goodsViewHolder.tv_shopping_name.setText(list.get(finalPostion).getProductName());
            goodsViewHolder.tv_price.setText(String.format(context.getString(R.string.price), list.get(finalPostion).getPrice()));
            // The original price uses the same price format. Its strike-through comes from the
            // paint flags set in the holder.
            goodsViewHolder.tv_oringe_price.setText(String.format(context.getString(R.string.price), list.get(finalPostion).getOriginPrice()));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 inflates the header layout. Any other type, which is 2 here, inflates the
        // product card.
        if (i == 1) {
            View view = inflate(viewGroup, R.layout.adapter_card_no);
            return new CardNoVierHolder(view);
        } else {
            View view = inflate(viewGroup, R.layout.adapter_guess_cart_goods);
            return new GuessGoodsViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder's current layout position gives its type, and only the header (type 1) is
        // marked full span for a StaggeredGridLayoutManager.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * The title changes only together with a non-null list. With null, both the products and the
     * old title stay, but the refresh still runs.
     */
    public void setList(List<ShoppingDetailsVO> list, String title) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            this.title = title;
        }
        notifyDataSetChanged();
    }

    private class GuessGoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_photo_sell_out;
        private RelativeLayout re_photo_into;
        private RelativeLayout li_one;
        private TextView text_earnest;
        private ImageView image_photo;
        private TextView tv_price;
        private TextView tv_shopping_name;
        private TextView tv_oringe_price;
        RecyclerView recycler_tag;

        public GuessGoodsViewHolder(View v) {
            super(v);

            image_photo_sell_out = (ImageView) v.findViewById(R.id.image_photo_sell_out);
            li_one = (RelativeLayout) v.findViewById(R.id.li_one);
            text_earnest = (TextView) v.findViewById(R.id.text_earnest);
            re_photo_into = (RelativeLayout) v.findViewById(R.id.re_photo_into);
            image_photo = (ImageView) v.findViewById(R.id.image_photo);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_shopping_name = (TextView) v.findViewById(R.id.tv_shopping_name);
            tv_oringe_price = (TextView) v.findViewById(R.id.tv_oringe_price);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            tv_oringe_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            recycler_tag = (RecyclerView) v.findViewById(R.id.recycler_tag);
            int width = Constants.width_ban;
            // The picture, the sold-out overlay and its container share one square LayoutParams of
            // width_ban per side, with dp_10 side margins and common_dp20 on top, so the three
            // line up over each other.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, width);
            rl.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.common_dp20), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            // The earnest label has the picture's width and is aligned to the picture's bottom
            // edge.
            RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(Constants.width_ban, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_photo);
            rl2.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            text_earnest.setLayoutParams(rl2);
            image_photo.setLayoutParams(rl);
            image_photo_sell_out.setLayoutParams(rl);
            re_photo_into.setLayoutParams(rl);
            // The card is half of Constants.width minus dp_10 wide. For example, a width of 1080
            // with dp_10 at 30 pixels gives 510 pixels, plus small margins on each side.
            RelativeLayout.LayoutParams lp_shopping = new RelativeLayout.LayoutParams(Constants.width / 2 - context.getResources().getDimensionPixelOffset(R.dimen.dp_10), RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_shopping.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.common_dp5), context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                    context.getResources().getDimensionPixelOffset(R.dimen.common_dp3), context.getResources().getDimensionPixelOffset(R.dimen.common_dp3));
            li_one.setLayoutParams(lp_shopping);
        }
    }

    private class CardNoVierHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public CardNoVierHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);

        }
    }

    private boolean isFullSpanType(int type) {
        return type == 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type 1; every other position is product type 2.
        return position == 0 ? 1 : 2;
    }
}
