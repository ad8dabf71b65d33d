/*
 * Shows a two-level product category picker with a title-bar keyword search. Top-level categories
 * come from the "data" intent extra when present, otherwise from a category request.
 * showCategories fills the list and creates a SubCategoryHelper bound to the container, selecting
 * the first entry. Tapping a list row moves the adapter highlight and the helper selection
 * together. Searches open SearchGoodsPresenter and append the keyword to the history set shared
 * with SearchHotPresenter.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.ShopCategoryAdapter;
import com.quavelor.vip.constants.AppConstants;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.delegate.ShopClassifyView;
import com.quavelor.vip.presenter.helper.SubCategoryHelper;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.c;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类筛选界面
 */
public class ShopClassifyPresenter extends ActivityPresenter<ShopClassifyView> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ShopCategoryAdapter categoryAdapter;
    private ImageView backIcon;
    private ImageView rightIcon;
    private ListView categoryList;
    private SubCategoryHelper subCategory;
    private FrameLayout container;
    private SharedPreferences prefs;
    private Set<String> historySet;
    private EditText searchEdit;
    private TextView rightText;
    /**
     * Static, so it is shared by every instance and outlives this screen. It is computed once,
     * while it is still 0, as the width of one of three columns in the container.
     */
    public static int itemWidth;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Worked example: a container 1080 px wide with dp_10 equal to 30 px gives (1080 - 90) / 3
        // = 330, and integer division truncates any remainder.
        if (itemWidth == 0 && hasFocus) {
            int right = container.getRight();
            int left = container.getLeft();
            itemWidth = (right - left - getResources().getDimensionPixelOffset(R.dimen.dp_10) * 3) / 3;
        }
    }

    @Override
    protected Class<ShopClassifyView> a() {
        return ShopClassifyView.class;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs =getSharedPreferences(AppConstants.HISTORY_KEY,0);
        historySet = prefs.getStringSet(AppConstants.HISTORY_KEY, null);

        rightText = (TextView) b.b(R.id.tv_title_bar_right);
        backIcon = (ImageView) b.b(R.id.title_bar_left);
        rightIcon = (ImageView) b.b(R.id.title_bar_right);
        searchEdit= (EditText) b.b(R.id.editText);

        backIcon.setImageResource(R.mipmap.ic_back);
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        categoryList = (ListView) b.b(R.id.listview);
        container = (FrameLayout) b.b(R.id.container);


        // A serialized category list passed in skips the network request; both paths hand the same
        // JSON shape to showCategories.
        if (getIntent().getStringExtra("data")!=null){

            showCategories( getIntent().getStringExtra("data"));
        }else {
            /** 数据请求 */
            try {
                ApiClient.getInstance().requestWithPath("getProductOfCategoryList", "product", "category", RequestParams.getCategoryParams("2"), new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject result) {
                        // The status must be 0; a missing field reads as -1 and the response is
                        // ignored.
                        if (result != null && result.optInt("status", -1) == 0) {
                            showCategories(result.optString("data"));

                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A null parse result leaves the adapter, the item listener and the helper unset. Because the
     * listener is attached only here, onItemClick always finds categoryAdapter and subCategory
     * already set.
     */
    private void showCategories(String data) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<LinkedList<ShoppingLevelTypeVO>>() {
        }.getType();
        List<ShoppingLevelTypeVO> categories = gson.fromJson(data, type);
        if (categories != null) {
            categoryAdapter = new ShopCategoryAdapter(this, categories);
            categoryList.setAdapter(categoryAdapter);
            categoryList.setOnItemClickListener(this);
            // select(0) puts the helper on the first row, matching the adapter's initial state.
            subCategory = SubCategoryHelper.create(this, categories, R.id.container, true);
            subCategory.select(0);
        }
    }

    @Override
    protected void c() {
        super.c();
        b.a(this, R.id.title_bar_left);
        b.a(this, R.id.tv_title_bar_right);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is called on the class, not the instance, and only when this screen created a
        // helper.
        if (subCategory != null) {
            SubCategoryHelper.release();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight and the sub-category view move to the same position before the list is
        // redrawn with the new selection.
        categoryAdapter.setSelected(position);
        subCategory.select(position);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.tv_title_bar_right:
                if (searchEdit.getText().toString().length()==0){
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();

                }else {
                    c.a(this);
                    Intent intent = new Intent(this, SearchGoodsPresenter.class);
                    intent.putExtra("keyWord", searchEdit.getText().toString());
                    startActivity(intent);

                    // This is the same history update as in SearchHotPresenter: clear the file,
                    // then write the whole set. This screen has no history row, so nothing is
                    // redrawn.
                    if (historySet ==null){
                        historySet= new LinkedHashSet<String>();
                    }
                    String s = searchEdit.getText().toString();
                    historySet.add(s);
                    prefs.edit().clear().commit();
                    prefs.edit().putStringSet(AppConstants.HISTORY_KEY,historySet).commit();

                }

                break;
        }
    }
}
