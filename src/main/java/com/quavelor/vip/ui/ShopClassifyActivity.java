/*
 * Shows a two-pane product category screen: a list of top-level categories on one side, and a
 * container that ClassifyFragmentController fills with the fragment for the selected category. The
 * category JSON comes from the "data" intent extra or, when that extra is absent, from a
 * getProductOfCategoryList request. Either way initData parses it and sets up the adapter, the
 * item listener and the controller, and each item click then keeps the highlighted row and the
 * shown fragment in step. The search field takes no typing and opens SearchHotBase instead, while
 * searchWord launches SearchGoodsActivity and records the keyword in a SharedPreferences history
 * set.
 */
package com.quavelor.vip.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.ClassifyListviewAdapter;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.controller.ClassifyFragmentController;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.ShopClassifyView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.LinkShareHelper;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassifyActivity extends BaseActivity<ShopClassifyView> implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listview;
    private FrameLayout container;
    private ClassifyListviewAdapter adapter;
    /**
     * Shared by all instances: set once in onWindowFocusChanged to a third of the container width
     * after three dp_10 gaps, and left as it is once it is non-zero.
     */
    public static int firstDest = 0;
    private TextView tv_title_bar_right;
    private EditText editText;
    private ImageView titil_bar_left;
    private ImageView title_bar_right;
    private ClassifyFragmentController fragmentController;
    /**
     * History loaded in onCreate; it is null when nothing was stored, in which case searchWord
     * creates it on first use.
     */
    private Set<String> historyList;
    private SharedPreferences sharedPreferences;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.title_bar_left);
        viewDelegate.setOnClickListener(this, R.id.tv_title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.editText);
        editText = viewDelegate.get(R.id.editText);
    }

    @Override
    protected Class<ShopClassifyView> getDelegateClass() {
        return ShopClassifyView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_bar_right:
                searchWord();
                break;
            case R.id.title_bar_left:
                ActivityStack.getInstance().finishTopActivity();
                break;
            // onCreate makes the field non-focusable with no input type, so a tap on it acts as a
            // button that opens the search page.
            case R.id.editText:
                startActivity(new Intent(this, SearchHotBase.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences= getSharedPreferences(Constants.HISTORY, Context.MODE_PRIVATE);
        historyList = sharedPreferences.getStringSet(Constants.HISTORY, null);
        tv_title_bar_right = viewDelegate.get(R.id.tv_title_bar_right);
        titil_bar_left = viewDelegate.get(R.id.title_bar_left);
        title_bar_right = viewDelegate.get(R.id.title_bar_right);
        editText = viewDelegate.get(R.id.editText);
        // These three calls stop the field from taking focus or raising a keyboard, so it only
        // serves as the tap target handled in onClick.
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setInputType(InputType.TYPE_NULL);
        titil_bar_left.setImageResource(R.mipmap.ic_back);
        title_bar_right.setVisibility(View.GONE);
        tv_title_bar_right.setVisibility(View.GONE);
        listview = viewDelegate.get(R.id.listview);
        container = viewDelegate.get(R.id.container);
        // A caller that already holds the category JSON passes it as "data", and then no request
        // is made.
        if (getIntent().getStringExtra("data") != null) {
            initData(getIntent().getStringExtra("data"));
        }else {
            try {
                ApiManager.getInstance().postThree("getProductOfCategoryList", "product", "category",
                        RequestJaonUtils.getProductOfCategoryList("2"), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject obj) {
                                if (obj != null) {
                                    // Only status 0 fills the screen; any other status, or a null
                                    // object, leaves the list empty and shows no message.
                                    if (obj.optInt("status", -1) == 0) {
                                        initData(obj.optString("data"));
                                    }
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentController != null) {
            fragmentController.onDestroy();
        }
    }

    /**
     * Parses a JSON array of ShoppingLevelTypeVO and builds the UI from it. When the parse yields
     * null, the adapter, listener and controller stay unset, which is why onDestroy checks the
     * controller for null.
     */
    private void initData(String data) {
        Gson mParser = new Gson();
        Type type = new TypeToken<LinkedList<ShoppingLevelTypeVO>>() {
        }.getType();
        List<ShoppingLevelTypeVO> list = mParser.fromJson(data, type);
        if (list != null) {
            adapter = new ClassifyListviewAdapter(this, list);
            listview.setAdapter(adapter);
            // The listener is set only here, after the adapter and controller exist, so
            // onItemClick can use both without null checks.
            listview.setOnItemClickListener(this);
            fragmentController = ClassifyFragmentController.getInstance(this, list, R.id.container, true);
            // Starts on the first category, matching position 0 of the list.
            fragmentController.showFragment(0);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected row is updated before notifyDataSetChanged so that the redraw picks up the
        // new highlight.
        adapter.setSelectItem(position);
        fragmentController.showFragment(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Computed on first focus because the container has no width before layout; e.g. a 1080 px
        // container with dp_10 = 30 px gives (1080 - 90) / 3 = 330.
        if (firstDest==0&&hasFocus){
            firstDest=(container.getRight()-container.getLeft()-getResources().getDimensionPixelOffset(R.dimen.dp_10)*3)/3;

        }
    }

    public void searchWord(){
        // Blank or whitespace-only input shows a toast and returns before any tracking, navigation
        // or history change.
        if (editText.getText().toString().trim().length()==0){
            Toast.makeText(this,"请输入关键字",Toast.LENGTH_SHORT).show();
            return;
        }
        String keyword = editText.getText().toString().trim();
        try {
            JSONObject obj = new JSONObject();
            obj.put("key", keyword);
            // Tracking failures are swallowed so that they never stop the search itself.
            PostBuriedDataPoint.postBuriedPoint("searchKey", obj);
        }catch (Exception e){

        }

        LinkShareHelper.hideSoftInput(this);
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra("keyWord", keyword);
        startActivity(intent);
        if (historyList==null){
            // A new LinkedHashSet keeps keywords in insertion order; adding a keyword already in
            // the set leaves the set unchanged.
            historyList=new LinkedHashSet<String>();
        }
        historyList.add(keyword);
        // The stored history is cleared and the whole set is then written back; commit writes
        // synchronously before the method returns.
        sharedPreferences.edit().clear().commit();
        sharedPreferences.edit().putStringSet(Constants.HISTORY, historyList).commit();
    }

}
