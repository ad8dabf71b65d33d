/*
 * Shows one HTML block in a ScrollWebView as the single row of a RecyclerView. setList stores the
 * string and forces a full rebind, onCreateViewHolder inflates the row, and binding hands the
 * stored string to the web view.
 */
package com.quavelor.vip.adapter.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.kymjs.themvp.dialog.HtmlUtils;
import com.kymjs.themvp.myview.ScrollWebView;

public class RecyclerBuyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * HTML source for the only row; it stays null until setList is called.
     */
    private String content;

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    private void onBindViewPagerHolder(ViewPagerHolder viewPagerHolder) {

        // Content goes through HtmlUtils.getHtmlData first, then loads as UTF-8 HTML with no base URL
        // and no history URL.
        viewPagerHolder.web_view.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(content), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        // Always one row, whether or not setList has run, so the web view is created and bound
        // even while content is still null.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewPagerHolder.
        onBindViewPagerHolder((ViewPagerHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.adapter_shopping_buy_notice);
        return new ViewPagerHolder(view);
    }

    public void setList(String content) {
        this.content = content;
        // The full refresh makes RecyclerView rebind the single row, which reloads the web view
        // with the new HTML.
        notifyDataSetChanged();
    }

    static
    class ViewPagerHolder extends RecyclerView.ViewHolder {

        ScrollWebView web_view;

        public ViewPagerHolder(View view) {
            super(view);
            web_view = view.findViewById(R.id.web_view);

        }
    }
}
