/*
 * A fragment that shows one top-level category's sub-items in a three-column grid. getInstance
 * packs a display name, a top-level id and the item list into the arguments bundle. onLazyLoad
 * reads them back, builds a RecyclerClassifyAdapter with that id and posts a delayed message, and
 * the handler then gives the name and list to the adapter. Load-more is registered but switched
 * off, and its callback is empty.
 */
package com.quavelor.vip.ui.fragment.shopping.classify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.classify.RecyclerClassifyAdapter;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.view.fragment.shopping.classify.FragmentShoppingClassifyView;
import com.kymjs.themvp.base.BaseLazyFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentShoppingClassify extends BaseLazyFragment<FragmentShoppingClassifyView> implements OnLoadMoreListener {


    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private RecyclerClassifyAdapter mAdapter;
    private String name;
    private List<LevelTypeSubVO> list;
    private String bigID;


    /**
     * The bundle keys "data", "bigID" and "list" must match the reads in onLazyLoad. The list is
     * typed as ArrayList so it can go into the bundle as a Serializable.
     */
    public static BaseFragmentShoppingClassify getInstance(String name,String bigId, ArrayList<LevelTypeSubVO> list) {
        BaseFragmentShoppingClassify baseFragmentShoppingClassify = new BaseFragmentShoppingClassify();
        Bundle bundle = new Bundle();
        bundle.putString("data", name);
        bundle.putString("bigID", bigId);
        bundle.putSerializable("list", list);
        baseFragmentShoppingClassify.setArguments(bundle);
        return baseFragmentShoppingClassify;
    }


    @Override
    protected Class<FragmentShoppingClassifyView> getDelegateClass() {
        return FragmentShoppingClassifyView.class;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLazyLoad() {
        // Arguments are read here, so the fragment must have been made through getInstance.
        // Without arguments, getArguments() returns null and this call throws.
        name = getArguments().getString("data");
        bigID = getArguments().getString("bigID");
        list = (List<LevelTypeSubVO>) getArguments().getSerializable("list");
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        // A span count of 3 lays the items out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerClassifyAdapter(getActivity(), bigID);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // With load-more disabled, the grid holds only the list passed in through the arguments.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // fill the adapter after a short delay
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * A no-argument Handler runs on the looper of the thread that builds the fragment. Only
     * message 0 is handled, and mAdapter already exists by then because onLazyLoad creates it
     * before posting the message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mAdapter.setList(name, list);
            }
        }
    };


    @Override
    public void onLoadMore() {
    }

}
