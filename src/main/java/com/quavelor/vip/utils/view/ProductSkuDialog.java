/*
 * Lets the user pick one value per option group and a quantity, then hands the matching SKU to a
 * Callback. The constructor builds every view in code, and setData must run before the dialog is
 * shown or clicked, because skuList and callback are set only there. Each click changes the
 * selected map or quantity and then calls refresh. refresh uses findSku to work out which option
 * views stay enabled, and getSelectedSku to fill the header. Confirm checks the pick and the stock
 * but does not close the dialog.
 */
package com.quavelor.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;
import com.quavelor.vip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bottom dialog in which a SKU of a product and a quantity are chosen. One value is picked
 * per option group; values that no SKU in stock has with the values picked so far are greyed
 * out. The confirm button hands the chosen SKU and quantity to the Callback; the caller closes
 * the dialog when its request is done.
 */
public class ProductSkuDialog extends Dialog {

    /**
     * Receives the chosen SKU and quantity.
     */
    public interface Callback {
        void onAdded(Sku sku, int quantity);
    }

    /**
     * Used for every view, for Toasts, for Glide and by dp.
     */
    private final Context context;
    private final ImageView imageProduct;
    private final TextView tvPrice;
    private final TextView tvStock;
    private final TextView tvSelected;
    private final TextView tvQuantity;
    private final TextView tvSubmit;
    private final LinearLayout liAttributes;
    /**
     * Null until setData runs; refresh and findSku read it.
     */
    private List<Sku> skuList;
    private Callback callback;
    /** The option views of each group, by group name, in the order the SKUs list them. */
    private final Map<String, List<TextView>> optionViews = new LinkedHashMap<>();
    /** The value picked in each group; a group without a pick has no entry. */
    private final Map<String, String> selected = new HashMap<>();
    /**
     * Never below 1. setData resets it to 1, minus stops at 1, and plus stops at the stock of the
     * fully picked SKU.
     */
    private int quantity = 1;

    public ProductSkuDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        // dp reads the context field, so the assignment above has to come first.
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout liHead = new LinearLayout(context);
        imageProduct = new ImageView(context);
        imageProduct.setScaleType(ImageView.ScaleType.CENTER_CROP);
        liHead.addView(imageProduct, new LinearLayout.LayoutParams(dp(90), dp(90)));
        LinearLayout liInfo = new LinearLayout(context);
        liInfo.setOrientation(LinearLayout.VERTICAL);
        liInfo.setPadding(padding, 0, 0, 0);
        // addText appends views in call order, so the header column reads price, stock, picked
        // values.
        tvPrice = addText(liInfo, 16, Color.parseColor("#F13838"));
        tvStock = addText(liInfo, 12, Color.parseColor("#999999"));
        tvSelected = addText(liInfo, 12, Color.parseColor("#333333"));
        liHead.addView(liInfo);
        root.addView(liHead);

        liAttributes = new LinearLayout(context);
        liAttributes.setOrientation(LinearLayout.VERTICAL);
        root.addView(liAttributes);

        LinearLayout liQuantity = new LinearLayout(context);
        liQuantity.setGravity(Gravity.CENTER_VERTICAL);
        liQuantity.setPadding(0, padding, 0, padding);
        TextView tvLabel = addText(liQuantity, 14, Color.parseColor("#333333"));
        tvLabel.setText("购买数量");
        // Zero width with weight 1 makes the label take the spare space, which pushes minus, count
        // and plus to the right edge.
        tvLabel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // addOption gives the quantity buttons the same frame as option labels.
        TextView tvMinus = addOption(liQuantity, "－");
        tvQuantity = addText(liQuantity, 14, Color.parseColor("#333333"));
        tvQuantity.setPadding(padding, 0, padding, 0);
        TextView tvPlus = addOption(liQuantity, "＋");
        root.addView(liQuantity);

        // Added straight to root after the quantity row, so the confirm button is the last child.
        tvSubmit = addText(root, 16, Color.WHITE);
        tvSubmit.setText("确定");
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setBackgroundColor(Color.parseColor("#F13838"));
        tvSubmit.setPadding(0, dp(10), 0, dp(10));

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quantity > 1) {
                    quantity--;
                    refresh();
                }
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no SKU is fully picked the count can keep growing; the confirm check later
                // compares it with stock. With a full pick of stock 3, plus does nothing once the
                // count is 3.
                Sku sku = getSelectedSku();
                if (sku == null || quantity < sku.getStock()) {
                    quantity++;
                    refresh();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no full pick the toast repeats the header text, for example "请选择：颜色 "
                // naming the groups still unpicked.
                Sku sku = getSelectedSku();
                if (sku == null) {
                    Toast.makeText(ProductSkuDialog.this.context, tvSelected.getText(), Toast.LENGTH_SHORT).show();
                } else if (sku.getStock() < quantity) {
                    Toast.makeText(ProductSkuDialog.this.context, "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onAdded(sku, quantity);
                }
            }
        });

        // Same bottom-sheet window setup as the evaluation dialog: full width, bottom gravity,
        // closes on an outside tap.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.CommonBottomDialogAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the confirm button's text to "加入购物车" (the dialog adds to the cart).
     */
    public void setTextOne() {
        tvSubmit.setText("加入购物车");
    }

    /**
     * Shows the option groups of the given SKUs. A product with a single SKU starts with it
     * picked.
     */
    public void setData(List<Sku> skuList, Callback callback) {
        this.skuList = skuList;
        this.callback = callback;
        // Clearing the maps and the views makes setData safe to call again with a new list.
        optionViews.clear();
        selected.clear();
        liAttributes.removeAllViews();
        // Local to this call; it maps group names to their option rows so that SKUs sharing a
        // group add to one row. Groups appear in the order they are first met.
        Map<String, LinearLayout> rows = new HashMap<>();
        for (Sku sku : skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                final String key = attribute.getKey();
                LinearLayout row = rows.get(key);
                if (row == null) {
                    TextView tvGroup = addText(liAttributes, 14, Color.parseColor("#333333"));
                    tvGroup.setText(key);
                    tvGroup.setPadding(0, dp(10), 0, dp(8));
                    HorizontalScrollView scrollView = new HorizontalScrollView(context);
                    row = new LinearLayout(context);
                    scrollView.addView(row);
                    liAttributes.addView(scrollView);
                    rows.put(key, row);
                    optionViews.put(key, new ArrayList<TextView>());
                }
                // A value shared by several SKUs gets one label; for example SKUs (红, S) and (红,
                // M) give one 红 under the colour group and S and M under the size group.
                if (!containsValue(optionViews.get(key), attribute.getValue())) {
                    final TextView tvOption = addOption(row, attribute.getValue());
                    tvOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the picked value again removes the pick; tapping another
                            // value replaces it.
                            String value = tvOption.getText().toString();
                            if (value.equals(selected.get(key))) {
                                selected.remove(key);
                            } else {
                                selected.put(key, value);
                            }
                            refresh();
                        }
                    });
                    optionViews.get(key).add(tvOption);
                }
            }
        }
        // A single SKU has nothing to choose, so all its values are picked at once.
        if (skuList.size() == 1) {
            for (SkuAttribute attribute : skuList.get(0).getAttributes()) {
                selected.put(attribute.getKey(), attribute.getValue());
            }
        }
        quantity = 1;
        refresh();
    }

    /**
     * Redraws the options, the picture, price, stock and the picked values.
     */
    private void refresh() {
        for (Map.Entry<String, List<TextView>> group : optionViews.entrySet()) {
            for (TextView tvOption : group.getValue()) {
                String value = tvOption.getText().toString();
                // The trial copy holds the current picks with this option replacing its own
                // group's pick. With 红 and S picked, the option M is tested as {红, M}. The option
                // stays enabled only if some in-stock SKU has all those values.
                Map<String, String> trial = new HashMap<>(selected);
                trial.put(group.getKey(), value);
                boolean available = findSku(trial, true) != null;
                tvOption.setEnabled(available);
                tvOption.setAlpha(available ? 1f : 0.3f);
                // A picked value keeps the red frame even when it is greyed out, for example after
                // its stock runs out.
                tvOption.setBackgroundResource(value.equals(selected.get(group.getKey()))
                        ? R.drawable.text_red_backgroud : R.drawable.text_backgroud);
            }
        }
        Sku sku = getSelectedSku();
        // Before a full pick the first SKU's picture and price are shown; an empty list leaves the
        // header as it was.
        Sku shown = sku != null ? sku : (skuList.isEmpty() ? null : skuList.get(0));
        if (shown != null) {
            Glide.with(context).load(shown.getPicUrl()).into(imageProduct);
            tvPrice.setText(String.format(context.getString(R.string.price), String.valueOf(shown.getPrice())));
        }
        if (sku != null) {
            tvStock.setText(String.format(context.getString(R.string.stock_shopping), String.valueOf(sku.getStock())));
            // Joins the picked SKU's values, each followed by a space, in the SKU's own attribute
            // order.
            String values = "";
            for (SkuAttribute attribute : sku.getAttributes()) {
                values = values + attribute.getValue() + " ";
            }
            tvSelected.setText(String.format(context.getString(R.string.standard_select), values));
        } else {
            tvStock.setText("");
            String missing = "";
            // Goes through optionViews, a LinkedHashMap, so missing groups are named in display
            // order.
            for (String key : optionViews.keySet()) {
                if (!selected.containsKey(key)) {
                    missing = missing + key + " ";
                }
            }
            tvSelected.setText("请选择：" + missing);
        }
        tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * The SKU whose values are all picked, or null while a group has no pick.
     */
    private Sku getSelectedSku() {
        // The size check is needed: findSku accepts any SKU that matches every entry in the map,
        // so a partial pick such as {颜色: 红} would otherwise return the first red SKU.
        return selected.size() == optionViews.size() ? findSku(selected, false) : null;
    }

    /**
     * The first SKU that has all the given values (and stock, when inStock is set), or null.
     */
    private Sku findSku(Map<String, String> values, boolean inStock) {
        // A SKU matches when the count of its attributes whose value equals the map's value for
        // that key reaches the map's size. A key the SKU lacks adds nothing, and an empty map
        // matches the first SKU checked.
        for (Sku sku : skuList) {
            // Out-of-stock SKUs are skipped only for greying options; getSelectedSku can still
            // return one, which confirm then rejects.
            if (inStock && sku.getStock() <= 0) {
                continue;
            }
            int matched = 0;
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (attribute.getValue().equals(values.get(attribute.getKey()))) {
                    matched++;
                }
            }
            if (matched == values.size()) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Finds duplicate values by comparing the label text.
     */
    private static boolean containsValue(List<TextView> views, String value) {
        for (TextView view : views) {
            if (view.getText().toString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private TextView addText(LinearLayout parent, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    /**
     * Adds a framed option label (also used for the quantity buttons).
     */
    private TextView addOption(LinearLayout parent, String text) {
        // Option labels are 13sp dark text on the plain frame; refresh swaps in the red frame for
        // the picked ones.
        TextView textView = addText(parent, 13, Color.parseColor("#333333"));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.text_backgroud);
        textView.setPadding(dp(10), dp(5), dp(10), dp(5));
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin = dp(8);
        return textView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, plus 0.5, truncated to 41.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
