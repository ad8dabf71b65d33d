/*
 * Shows a search-entry screen with two rows of keyword tags: the user's saved search history and
 * hot searches fetched from the server. History is a string set stored in the SharedPreferences
 * file and key both named by AppConstants.HISTORY_KEY. It is read once in onCreate into historySet
 * and rewritten whenever a search is submitted or history is cleared. Half a second after
 * onCreate, the handler fills the history row and starts the hot-search request, whose callback
 * adds one tag per returned keyword. Every tag, and the title-bar search text when the box is not
 * empty, opens SearchGoodsPresenter with the keyword in the "keyWord" extra.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.constants.AppConstants;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.commont.beans.SearchVO;
import com.quavelor.vip.delegate.SearchHotView;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.c;
import com.kymjs.themvp.utils.g;
import com.kymjs.themvp.utils.h;
import com.kymjs.themvp.utils.view.WarpLinearLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索之前热门搜索界面
 */
public class SearchHotPresenter extends ActivityPresenter<SearchHotView> implements View.OnClickListener {

    private WarpLinearLayout historyWrap;
    private WarpLinearLayout hotWrap;
    private int[] historyIds;
    private int[] hotIds;
    private ImageView backIcon;
    private ImageView deleteIcon;
    /**
     * Holds only the most recently built tag, because each loop iteration overwrites it; click
     * handlers capture the keyword local instead of this field.
     */
    private TextView tagView;
    private SharedPreferences prefs;
    /**
     * Saved keywords, or null when nothing is stored yet or after history is cleared;
     * refreshHistory treats null and empty alike by hiding the history section.
     */
    private Set<String> historySet;
    private EditText searchEdit;
    private RelativeLayout historyContainer;

    @Override
    protected Class<SearchHotView> a() {
        return SearchHotView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same name is used for the preferences file and for the key inside it;
        // ShopClassifyPresenter opens the same pair, so both screens share one history.
        prefs = getSharedPreferences(AppConstants.HISTORY_KEY, 0);
        historySet = prefs.getStringSet(AppConstants.HISTORY_KEY, null);

        historyContainer = (RelativeLayout) b.b(R.id.re_history);
        deleteIcon = (ImageView) b.b(R.id.image_delete);

        backIcon = (ImageView) b.b(R.id.title_bar_left);
        backIcon.setImageResource(R.mipmap.ic_back);
        b.b(R.id.title_bar_right).setVisibility(View.GONE);
        b.b(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);

        historyIds = getResources().getIntArray(R.array.history_id);
        hotIds = getResources().getIntArray(R.array.hot_id);

        historyWrap = (WarpLinearLayout) b.b(R.id.wrap_li_one);
        hotWrap = (WarpLinearLayout) b.b(R.id.wrap_li_two);

        searchEdit = (EditText) b.b(R.id.editText);
        c.c(this);
        titleRightImage = (ImageView) b.b(R.id.title_bar_right);

        // 延迟加载历史记录和热门搜索
        handler.sendEmptyMessageDelayed(0,500);
    }


    /**
     * Passes this presenter with each of four ids to b.a; onClick below switches on these same
     * ids.
     */
    @Override
    protected void c() {
        super.c();

        b.a(this ,R.id.title_bar_right);
        b.a(this ,R.id.image_delete);
        b.a(this ,R.id.tv_title_bar_right);
        b.a(this ,R.id.title_bar_left);
    }

    /**
     * Requests hot searches and shows them only when the response status is 0; a missing status
     * reads as -1 and, like an empty or null list, adds no tags.
     */
    private void loadHotSearch() {

        try {
            ApiClient.getInstance().request("getHotSearch", "search", RequestParams.getCommon(), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result!=null&&result.optInt("status", -1) == 0) {

                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic LinkedList<SearchVO> type, so
                        // Gson builds SearchVO elements rather than plain maps.
                        Type type = new TypeToken<LinkedList<SearchVO>>() {
                        }.getType();
                        List<SearchVO> newsVo = gson.fromJson(result.optString("data"), type);

                        if (newsVo!=null&&newsVo.size()>0) {
                            showHotSearch(newsVo);
                        }


                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds one tag per entry in list order and appends it to hotWrap; heat "2" gives red text,
     * and any other heat gives black text at 60% opacity.
     */
    private void showHotSearch(List<SearchVO> mHotSearch) {
        for (int i = 0; i < mHotSearch.size(); i++) {
            tagView = new TextView(this);
            final String keyword = mHotSearch.get(i).getKeywords();
            tagView.setText(keyword);
            tagView.setPadding(getResources().getDimensionPixelOffset(R.dimen.common_dp10), getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                    getResources().getDimensionPixelOffset(R.dimen.common_dp10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
            tagView.setTextSize(g.a(this, 4.4f));

            tagView.setBackgroundResource(R.drawable.text_backgroud);
            if (mHotSearch.get(i).getHeat().equals("2")) {
                tagView.setTextColor(getResources().getColor(R.color.red_ec3c4c));
            } else {
                tagView.setTextColor(getResources().getColor(R.color.black));
                tagView.setAlpha(0.6f);

            }
            // 添加点击事件
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchHotPresenter.this, SearchGoodsPresenter.class);
                    intent.putExtra("keyWord", keyword);
                    startActivity(intent);

                }
            });
            hotWrap.addView(tagView);

        }
    }

    private void bindTagView(final TextView tag, int index) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_title_bar_right:
                // Only a zero-length box is rejected; whitespace-only text is still searched and
                // saved.
                if (searchEdit.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();

                } else {
                    c.a(this);
                    Intent intent = new Intent(this, SearchGoodsPresenter.class);
                    intent.putExtra("keyWord", searchEdit.getText().toString());
                    startActivity(intent);


                    // A set created here is a LinkedHashSet, so insertion order holds and a
                    // repeated keyword is not added again, keeping its earlier place.
                    if (historySet == null) {
                        historySet = new LinkedHashSet<String>();
                    }
                    String s = searchEdit.getText().toString();
                    historySet.add(s);
                    // Clearing removes every key in this preferences file, and the updated set is
                    // then written by a second, separate commit.
                    prefs.edit().clear().commit();
                    prefs.edit().putStringSet(AppConstants.HISTORY_KEY, historySet).commit();
                    refreshHistory();
                }

                break;

            case R.id.image_delete:
                h.a(this, "清空搜索历史记录", "取消", "确定", "温馨提示", new h.b_2() {
                    @Override
                    public void a() {
                        // Callback passed to h.a: it drops the in-memory set and clears the stored
                        // file, so the following refreshHistory hides the history section.
                        historySet = null;
                        prefs.edit().clear().commit();
                        refreshHistory();
                    }
                });
                break;
            case R.id.title_bar_left:
                ActivityStack.getInstance().finishTopActivity();
                break;

        }
    }

    /**
     * Rebuilds the history row from historySet, newest first: the items are copied into a list and
     * added from the last index down. For a set iterated as [a, b, c], i runs 3, 2, 1 and adds c,
     * b, a. A null or empty set hides both the container and the row.
     */
    private void refreshHistory() {

        historyWrap.removeAllViews();
        if (historySet != null) {

            if (historySet.size() > 0) {
                historyContainer.setVisibility(View.VISIBLE);
                historyWrap.setVisibility(View.VISIBLE);
                Iterator iterator = historySet.iterator();
                List<String> list = new ArrayList<>();
                while (iterator.hasNext()) {
                    list.add((String) iterator.next());
                }

                for (int i = list.size(); i > 0; i--) {
                    final String keyword = list.get(i - 1);
                    tagView = new TextView(this);

                    tagView.setText(keyword);
                    tagView.setPadding(getResources().getDimensionPixelOffset(R.dimen.common_dp10), getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                            getResources().getDimensionPixelOffset(R.dimen.common_dp10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                    tagView.setTextSize(g.a(this, 4.4f));
                    tagView.setBackgroundResource(R.drawable.text_backgroud);
                    tagView.setTextColor(getResources().getColor(R.color.black));
                    tagView.setAlpha(0.6f);

                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchHotPresenter.this, SearchGoodsPresenter.class);
                            intent.putExtra("keyWord", keyword);
                            startActivity(intent);
                        }
                    });
                    historyWrap.addView(tagView);

                }
            } else {
                historyContainer.setVisibility(View.GONE);
                historyWrap.setVisibility(View.GONE);
            }

        } else {
            historyContainer.setVisibility(View.GONE);
            historyWrap.setVisibility(View.GONE);
        }


    }


    /**
     * Built with the no-argument constructor during field initialization, so it is tied to the
     * looper of the constructing thread. onCreate posts message 0 with a 500 ms delay, and only
     * what == 0 triggers the history refresh and the hot-search request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                refreshHistory();
                loadHotSearch();
            }

        }
    };
    private ImageView titleRightImage;
}
