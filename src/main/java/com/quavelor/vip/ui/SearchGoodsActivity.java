/*
 * Shows paged product search results for one keyword, taken from the launching intent's "keyWord"
 * extra or typed into the search box. requestData logs the keyword as a "searchKey" point, posts
 * getProductByKeywords for the current page, and in the callback stops the refresh and load-more
 * indicators, closes any loading dialog, and either replaces the list (mytype 0) or appends to it
 * (mytype 1). page and isHas are shared by the refresh, load-more and search paths: refresh and
 * search reset page to 1, load-more advances it, and a failed or empty load-more moves it back.
 * Each typed search is also added to the history set in shared preferences.
 */
package com.quavelor.vip.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.SearchGoodsAdapter;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.SearchGoodsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view delegate owns the layout; every widget is looked up from it by id.
 */
public class SearchGoodsActivity extends BaseActivity<SearchGoodsView> implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    private SearchGoodsAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * 1-based page number sent with each request; it only moves past 1 after a page with rows has
     * set isHas.
     */
    private int page = 1;
    /**
     * Only searchWord creates this dialog, so the first load from the intent keyword runs without
     * one.
     */
    private Dialog dialog;
    /**
     * Set once any page returns rows; onLoadMore only asks for another page while this is true.
     */
    private boolean isHas = false;
    private String keyWord;

    private TextView tv_title_bar_right;
    private ImageView titil_bar_left;
    private ImageView title_bar_right;
    private EditText editText;
    private SharedPreferences sharedPreferences;
    private Set<String> historyList;


    /**
     * mytype 0 loads page 1 and replaces the adapter contents; mytype 1 appends the page already
     * stored in page.
     */
    private void requestData(final int mytype) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", keyWord);
            PostBuriedDataPoint.postBuriedPoint("searchKey", jsonObject);
            // The page number goes into the request body as a string, e.g. page 3 becomes "3".
            ApiManager.getInstance().postTwo("getProductByKeywords", "search", RequestJaonUtils.getProductByKeywords(keyWord, page + ""), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // Both indicators are stopped whichever one started this request, so neither
                    // keeps spinning after the response.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    if (null != result) {
                        if (result.optInt("status", -1) == 0) {

                            // Rows sit under data.list as a JSON array, which Gson turns into a
                            // LinkedList of ShoppingDetailsVO.
                            String responseData = result.optJSONObject("data").optString("list");
                            if (responseData != null) {
                                List<ShoppingDetailsVO> list = new Gson().fromJson(responseData, new TypeToken<LinkedList<ShoppingDetailsVO>>() {
                                }.getType());
                                if (null != list) {
                                    if (list.size() > 0) {
                                        viewDelegate.get(R.id.tv_tip).setVisibility(View.GONE);
                                        // A page with rows lets the next page be asked for.
                                        isHas = true;
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        // A first page resets page to 1 and replaces the rows; a
                                        // later page is added after the rows already shown.
                                        if (mytype == 0) {
                                            page = 1;
                                            mAdapter.setList(list);
                                        } else {
                                            mAdapter.appen(list);
                                        }
                                    } else {
                                        // An empty first page clears the list and shows the empty
                                        // tip; an empty later page undoes the page++ from
                                        // onLoadMore, e.g. 4 back to 3, and turns load-more off
                                        // since there is nothing past it.
                                        if (mytype == 0) {
                                            page = 1;
                                            viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                                            mAdapter.setList(list);
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        } else {
                                            page--;
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                    }
                                } else {
                                    if (mytype == 0) {
                                        viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                                        page = 1;
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    } else {
                                        page--;
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                }
                            } else {
                                // From here on the failure cases go back the same way, but a
                                // failed later page leaves load-more on so the same page can be
                                // tried again.
                                if (mytype == 0) {
                                    viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                                    page = 1;
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                } else {
                                    page--;
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                }
                            }
                        } else {
                            // Reached for any status other than 0, including -1 when the status
                            // field is missing.
                            if (mytype == 0) {
                                viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                                page = 1;
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                page--;
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                        }
                    } else {
                        if (mytype == 0) {
                            viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                            page = 1;
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            page--;
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException thrown while building the request is handled like a failed response,
            // so the dialog, indicators and page end up in the same state.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            if (mytype == 0) {
                viewDelegate.get(R.id.tv_tip).setVisibility(View.VISIBLE);
                page = 1;
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                page--;
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.get(R.id.title_bar_right).setVisibility(View.GONE);
        viewDelegate.get(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);
        tv_title_bar_right = (TextView) viewDelegate.get(R.id.tv_title_bar_right);
        titil_bar_left = (ImageView) viewDelegate.get(R.id.title_bar_left);
        title_bar_right = (ImageView) viewDelegate.get(R.id.title_bar_right);
        editText = (EditText) viewDelegate.get(R.id.editText);


        titil_bar_left.setImageResource(R.mipmap.ic_back);
        title_bar_right.setVisibility(View.GONE);
        tv_title_bar_right.setVisibility(View.VISIBLE);
        // Mode 0 is private mode; both the file and the key are Constants.HISTORY, the same pair
        // the hot-search screen reads its history chips from.
        sharedPreferences = getSharedPreferences(Constants.HISTORY, 0);
        // getStringSet returns null when no history has been saved yet; searchWord creates the set
        // on first use.
        historyList = sharedPreferences.getStringSet(Constants.HISTORY, null);
        keyWord = getIntent().getStringExtra("keyWord");
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        mAdapter = new SearchGoodsAdapter(this);

        recyclerView.setAdapter(mAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {//手指不再触摸且到底部时自动加载更多
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Load-more stays off until a page with rows turns it on in the response callback.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Without the extra nothing loads until the user submits a search.
        if (keyWord != null) {
            requestData(0);
        }
    }

    @Override
    protected Class<SearchGoodsView> getDelegateClass() {
        return SearchGoodsView.class;
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the refresh asks for page 1 and not the last page scrolled
        // to.
        page = 1;
        requestData(0);
    }


    @Override
    public void onLoadMore() {
        if (isHas) {
            // Advanced before the request; the callback moves it back if that page turns out empty
            // or fails.
            page++;
            requestData(1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.title_bar_left);
        viewDelegate.setOnClickListener(this, R.id.tv_title_bar_right);
        editText = (EditText) viewDelegate.get(R.id.editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (v.getId()) {
                    case R.id.editText:
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchWord();
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor still does its
                // default handling after the search starts.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.tv_title_bar_right:
                searchWord();
                break;
        }
    }


    public void searchWord() {
        // An empty box only shows a toast; no request is made and the history is not touched.
        if (editText.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog = DialogHelper.createLoadingDialog(this, "请稍后");
        dialog.show();
        LinkShareHelper.hideSoftInput(this);
        if (historyList == null) {
            historyList = new LinkedHashSet<>();
        }
        String value = editText.getText().toString();
        historyList.add(value);
        // Clearing removes every key in this preferences file before the set is written back, so
        // the file holds only the history set; commit writes synchronously.
        sharedPreferences.edit().clear().commit();
        sharedPreferences.edit().putStringSet(Constants.HISTORY, historyList).commit();
        keyWord = value;
        // A new keyword always starts from page 1 so its rows replace the previous keyword's rows.
        page = 1;
        requestData(0);
    }


}
