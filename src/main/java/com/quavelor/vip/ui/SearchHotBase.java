/*
 * Search landing screen that shows saved history keywords and server-supplied hot keywords as
 * tappable chips, each opening SearchGoodsActivity with its text as the "keyWord" extra. onCreate
 * only looks up views and posts a delayed message; the handler then builds the history chips and
 * requests the hot list, whose chips are added when the response arrives. History lives in the
 * same preferences file and key that SearchGoodsActivity writes: searchWord adds the typed keyword
 * and rewrites the file, and the delete icon clears it after confirmation. Typing and submitting a
 * keyword opens the results screen before the history is saved and redrawn.
 */
package com.quavelor.vip.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.SearchVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.SearchHotView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.utils.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotBase extends BaseActivity<SearchHotView> implements View.OnClickListener{
    /**
     * Read from preferences once in onCreate, then updated in memory by searchWord and set to null
     * by the clear action.
     */
    private Set<String> historyList;
    private EditText editText;
    /**
     * li_one holds the history chips and li_two holds the hot keyword chips.
     */
    private WarpLinearLayout li_one;
    private WarpLinearLayout li_two;
    /**
     * Reused as the holder for each newly built chip; every click listener captures its own final
     * keyword, so the reuse does not mix up targets.
     */
    private TextView textView;
    private SharedPreferences sharedPreferences;

    private ImageView image_delete;

    private RelativeLayout re_history;

    private ImageView title_bar_left;
    private ImageView title_bar_right;

    private int[] history_id;
    private int[] hot_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(Constants.HISTORY, 0);
        // Null when nothing has been saved, which addViewHistory treats as no history.
        historyList = sharedPreferences.getStringSet(Constants.HISTORY, null);
        re_history = (RelativeLayout) viewDelegate.get(R.id.re_history);
        image_delete = (ImageView) viewDelegate.get(R.id.image_delete);
        title_bar_left = (ImageView) viewDelegate.get(R.id.title_bar_left);
        title_bar_left.setImageResource(R.mipmap.ic_back);
        viewDelegate.get(R.id.title_bar_right).setVisibility(View.GONE);
        viewDelegate.get(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);

        history_id = getResources().getIntArray(R.array.history_id);
        hot_id = getResources().getIntArray(R.array.hot_id);
        li_one = (WarpLinearLayout) viewDelegate.get(R.id.wrap_li_one);
        li_two = (WarpLinearLayout) viewDelegate.get(R.id.wrap_li_two);
        editText = (EditText) viewDelegate.get(R.id.editText);
        LinkShareHelper.init(this);
        title_bar_right = (ImageView) viewDelegate.get(R.id.title_bar_right);
        // Message 0 arrives after 500 ms on this thread's looper; the handler then fills both chip
        // rows.
        handler.sendEmptyMessageDelayed(0, 500);

    }

    /**
     * Chips are appended to li_two without removing earlier ones, so every call adds a full new
     * set.
     */
    private void addHotKey(List<SearchVO> list) {
        for (int i = 0; i < list.size(); i++) {
            textView = new TextView(this);
            final String keyWord = list.get(i).getKeywords();

            textView.setText(keyWord);
            textView.setPadding(getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp10), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp5), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp10), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp5));
            textView.setTextSize(DisplayUtils.sp2px(this, 4.4f));
            textView.setBackgroundResource(com.quavelor.vip.R.drawable.text_backgroud);

            // Keywords whose heat is "2" get the accent red color; every other value gets the gray
            // used for history chips.
            if (list.get(i).getHeat().equals("2")) {
                textView.setTextColor(getResources().getColor(com.quavelor.vip.R.color.quavelor_assist_ee2532));
            } else {
                textView.setTextColor(getResources().getColor(com.quavelor.vip.R.color.quavelor_commonly_666666));
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchHotBase.this, SearchGoodsActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                }
            });

            li_two.addView(textView);
        }

    }

    /**
     * Only message code 0 is handled; it is the one posted from onCreate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                addViewHistory();
                getHotKey();
            }
        }
    };


    /**
     * Rebuilds the history row from scratch each time, so it can be called after every change
     * without duplicating chips.
     */
    private void addViewHistory() {
        li_one.removeAllViews();
        if (historyList != null) {
            if (historyList.size() > 0) {
                re_history.setVisibility(View.VISIBLE);
                li_one.setVisibility(View.VISIBLE);
                Iterator<String> iterator = historyList.iterator();
                List<String> list = new ArrayList<>();
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
                // Walks the copied list from its end so the last entry in iteration order comes
                // first; with insertion order a, b, c the chips read c, b, a.
                for (int i = list.size(); i > 0; i--) {
                    final String keyWord = list.get(i - 1);
                    textView = new TextView(this);
                    textView.setText(keyWord);
                    textView.setPadding(getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp10), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp5), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp10), getResources().getDimensionPixelOffset(com.quavelor.vip.R.dimen.common_dp5));
                    textView.setTextSize(DisplayUtils.sp2px(this, 4.4f));
                    textView.setBackgroundResource(com.quavelor.vip.R.drawable.text_backgroud);

                    textView.setTextColor(getResources().getColor(com.quavelor.vip.R.color.quavelor_commonly_666666));

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchHotBase.this, SearchGoodsActivity.class);
                            intent.putExtra("keyWord", keyWord);
                            startActivity(intent);
                        }
                    });
                    li_one.addView(textView);
                }
            } else {
                re_history.setVisibility(View.GONE);
                li_one.setVisibility(View.GONE);
            }

        } else {
            re_history.setVisibility(View.GONE);
            li_one.setVisibility(View.GONE);
        }

    }

    private void setHistoryId(TextView textView, int i) {
    }

    private void getHotKey() {
        try {
            // The request body carries only the token; the hot keywords come back as a JSON array
            // under data.
            ApiManager.getInstance().postTwo("getHotSearch", "search", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null && result.optInt("status", -1) == 0) {
                        List<SearchVO> list = new Gson().fromJson(result.optString("data"), new TypeToken<LinkedList<SearchVO>>() {
                        }.getType());
                        // An empty or unparseable list leaves the hot row as it is instead of
                        // clearing it.
                        if (list != null && list.size() > 0) {
                            addHotKey(list);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.image_delete);
        viewDelegate.setOnClickListener(this, R.id.tv_title_bar_right);
        viewDelegate.setOnClickListener(this,R.id.title_bar_left);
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
                return false;
            }
        });
    }


    @Override
    protected Class<SearchHotView> getDelegateClass() {
        return SearchHotView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_delete:
                DialogHelper.showPopupDialog(this, "清空搜索历史记录", "取消", "确定", "温馨提示", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {
                        // Setting the set to null makes addViewHistory hide the history section;
                        // clear() removes every key in the preferences file.
                        historyList = null;
                        sharedPreferences.edit().clear().commit();
                        addViewHistory();
                    }
                });

                break;

            //点击右侧的搜索后,从搜索的EditText中取值
            case R.id.tv_title_bar_right:
                searchWord();
                break;
            case R.id.title_bar_left:
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }

    public void searchWord() {
        // An empty box only shows a toast and neither navigates nor records history.
        if (editText.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        //直接跳转到搜索页面. 然后请求网络搜索
        LinkShareHelper.hideSoftInput(this);
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra("keyWord", editText.getText().toString());
        // The results screen is started before the history is written, and it runs its own request
        // from the keyword extra.
        startActivity(intent);
        if (historyList == null) {
            historyList = new LinkedHashSet<>();
        } else if (!(historyList instanceof LinkedHashSet)) {
            historyList = new LinkedHashSet<>(historyList);
        }
        String value = editText.getText().toString();
        historyList.add(value);
        // Same clear-then-write sequence as the results screen, so the file keeps only the history
        // set; both commits are synchronous.
        sharedPreferences.edit().clear().commit();
        sharedPreferences.edit().putStringSet(Constants.HISTORY, historyList).commit();
        addViewHistory();
    }
}
