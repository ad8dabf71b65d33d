/*
 * Searches products by keyword and lists them in a RecyclerView inside a refresh and load-more
 * layout. A search starts either from the keyWord extra when the screen opens or from the
 * title-bar button. The button also adds the keyword to a history set stored in SharedPreferences.
 * loadProducts fetches one page for the current pageIndex: mode 0 replaces the list and resets to
 * page 1, while mode 1 appends. After an empty or failed append, pageIndex is stepped back so the
 * same page is requested next time. d() reloads page 1, and b() requests the next page only when
 * hasMore is set.
 */
package com.quavelor.vip.presenter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.a.b.SearchGoodsAdapter;
import com.quavelor.vip.b.AppConstants;
import com.quavelor.vip.c.ApiClient;
import com.quavelor.vip.c.JsonResultCallback;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.e.SearchGoodsView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.layoutrefresh.a_2;
import com.kymjs.themvp.layoutrefresh.b_2;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.f;
import com.kymjs.themvp.utils.h;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsPresenter extends ActivityPresenter<SearchGoodsView> implements View.OnClickListener, a_2, b_2 {
    private SharedPreferences preferences;
    private SwipeToLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private SearchGoodsAdapter adapter;
    /**
     * 1-based page number sent to the server. It is incremented before an append and decremented
     * again if that page comes back empty or fails.
     */
    private int pageIndex = 1;
    /**
     * Set true once a page returns items. Only then does b() advance the page.
     */
    private boolean hasMore = false;
    private EditText keywordEdit;
    private ImageView backButton;
    private ImageView rightButton;
    private TextView searchButton;
    /**
     * Keyword used by every request, including reloads and appends. It is replaced only when a new
     * search is submitted.
     */
    private String keyWord;
    private Dialog loadingDialog4;
    /**
     * Search history saved to preferences. A set created here is a LinkedHashSet, which keeps
     * insertion order and ignores a repeated keyword.
     */
    private Set<String> history;

    @Override
    protected Class<SearchGoodsView> a() {
        return SearchGoodsView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.b(R.id.title_bar_right).setVisibility(View.GONE);
        b.b(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);
        searchButton = b.b(R.id.tv_title_bar_right);
        backButton = b.b(R.id.title_bar_left);
        rightButton = b.b(R.id.title_bar_right);
        keywordEdit = b.b(R.id.editText);
        backButton.setImageResource(R.mipmap.ic_back);
        rightButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        //判断是否有缓存
        preferences = getSharedPreferences(AppConstants.SEARCH_HISTORY, MODE_PRIVATE);
        // May be null before the first search. In that case the set is created on the first
        // submitted search.
        history = preferences.getStringSet(AppConstants.SEARCH_HISTORY, null);
        keyWord = getIntent().getStringExtra("keyWord");

        refreshLayout = b.b(R.id.swipeToLoadLayout);
        recyclerView = b.b(R.id.swipe_target);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //为RecyclerView对象设置布局管理器
        recyclerView.setLayoutManager(layoutManager);


        adapter = new SearchGoodsAdapter(this);
        //为RecyclerView对象设置适配器
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // When scrolling stops, the list cannot scroll further down and the f.e check passes, the
        // layout is put into its loading-more state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //判断是否滑动到底
                    if (f.e(recyclerView)) {
                        refreshLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Load-more stays off until a page with items arrives.
        refreshLayout.setLoadMoreEnabled(false);
        if (keyWord != null) {
            // Without a keyWord extra, the list starts empty until a search is submitted.
            loadProducts(0);
        }
    }

    private void loadProducts(final int mode) {
        try {
            // pageIndex is sent as a string. Every reply first clears both loading states and any
            // dialog before its content is read.
            ApiClient.getInstance().requestService("getProductByKeywords", "search", RequestParams.searchParams(keyWord, pageIndex + ""), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject result) {

                    refreshLayout.setLoadingMore(false);
                    refreshLayout.setRefreshing(false);
                    if (loadingDialog4 != null && loadingDialog4.isShowing()) {
                        loadingDialog4.dismiss();
                        loadingDialog4 = null;
                    }
                    if (result != null) {
                        int status = result.optInt("status", -1);
                        if (status == 0) {
                            //加载成功
                            String data = result.optJSONObject("data").optString("list");
                            if (data != null) {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                List<ShoppingDetailsVO> tbuser = gson.fromJson(data, new com.google.gson.reflect.TypeToken<LinkedList<ShoppingDetailsVO>>() {
                                }.getType());
                                if (tbuser != null) {
                                    //设置list
                                    if (tbuser.size() > 0) {
                                        hasMore = true;
                                        refreshLayout.setLoadMoreEnabled(true);
                                        if (mode == 0) {
                                            pageIndex = 1;
                                            adapter.setData(tbuser);
                                        } else {
                                            adapter.addData(tbuser);
                                        }
                                    } else {
                                        if (mode == 0) {
                                            pageIndex = 1;
                                            adapter.setData(tbuser);
                                            refreshLayout.setLoadMoreEnabled(false);
                                        } else {
                                            pageIndex--;
                                            refreshLayout.setLoadMoreEnabled(false);
                                        }
                                    }

                                } else {
                                    // A null parse result is handled like an empty page, except
                                    // that the list on screen stays as it was.
                                    if (mode == 0) {
                                        pageIndex = 1;
                                        refreshLayout.setLoadMoreEnabled(false);
                                    } else {
                                        pageIndex--;
                                        refreshLayout.setLoadMoreEnabled(false);
                                    }
                                }
                            } else {
                                // When data is missing, the status is non-zero or the reply is
                                // null, a failed append still rolls pageIndex back but keeps
                                // load-more on, so the same page can be asked for again.
                                if (mode == 0) {
                                    pageIndex = 1;
                                    refreshLayout.setLoadMoreEnabled(false);
                                } else {
                                    pageIndex--;
                                    refreshLayout.setLoadMoreEnabled(true);
                                }
                            }
                        } else {
                            if (mode == 0) {
                                pageIndex = 1;
                                refreshLayout.setLoadMoreEnabled(false);
                            } else {
                                pageIndex--;
                                refreshLayout.setLoadMoreEnabled(true);
                            }
                        }
                    } else {
                        if (mode == 0) {
                            pageIndex = 1;
                            refreshLayout.setLoadMoreEnabled(false);
                        } else {
                            pageIndex--;
                            refreshLayout.setLoadMoreEnabled(true);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // If building the request throws, the same cleanup and page rollback run here as for a
            // failed reply.
            if (loadingDialog4 != null && loadingDialog4.isShowing()) {
                loadingDialog4.dismiss();
                loadingDialog4 = null;
            }
            refreshLayout.setLoadingMore(false);
            refreshLayout.setRefreshing(false);
            if (mode == 0) {
                pageIndex = 1;
                refreshLayout.setLoadMoreEnabled(false);
            } else {
                pageIndex--;
                refreshLayout.setLoadMoreEnabled(true);
            }
            e.printStackTrace();
        }
    }


    @Override
    protected void c() {
        super.c();
        b.a(this, R.id.title_bar_left);
        b.a(this, R.id.tv_title_bar_right);
    }

    @Override
    public void d() {
        // Resets to page 1 and replaces the list using the current keyword.
        pageIndex = 1;
        loadProducts(0);
    }

    @Override
    public void b() {
        // Advances only after some page has returned items; otherwise it just ends the
        // loading-more state.
        if (hasMore) {
            pageIndex++;
            loadProducts(1);
        } else {
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                com.kymjs.themvp.utils.b_2.a().e();
                break;
            case R.id.tv_title_bar_right:
                // An empty keyword shows a toast and does nothing else.
                if (keywordEdit.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog4 = h.a(this, "请稍后");
                loadingDialog4.show();
                com.kymjs.themvp.utils.c.a(this);
                if (history == null) {
                    history = new LinkedHashSet<>();
                }
                history.add(keywordEdit.getText().toString());
                // The preferences file is cleared and the whole history set is written back. The
                // new keyword then becomes the one used for this request and later ones.
                preferences.edit().clear().commit();
                preferences.edit().putStringSet(AppConstants.SEARCH_HISTORY, history).commit();
                keyWord = keywordEdit.getText().toString();
                // A new search always starts from page 1 and replaces the list.
                pageIndex = 1;
                loadProducts(0);
                break;
        }
    }
}
