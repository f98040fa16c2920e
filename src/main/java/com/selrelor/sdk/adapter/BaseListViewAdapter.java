/*
 * Generic ListView adapter: a subclass names an item layout and fills each row in bindView through
 * ViewHolder, whose lookups resolve view id names at run time with MResource. getView inflates or
 * reuses a row, binds it and attaches click listeners for the whole row and for the ids in
 * childViewIds. attachLoadMore hooks a scroll listener that, once the list idles at its bottom,
 * sets loadingMore, shows a footer and calls onLoadMore. The caller ends each cycle with
 * loadMoreComplete, loadMoreEnd or loadMoreFail, which clear loadingMore and set the footer.
 * setEmptyListView and setItems move an empty-state view in and out of the list's parent.
 */
package com.selrelor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 继承自BaseAdapter，增加了以下功能
 * 1.VH静态内部类封装，常用控件的设置
 * 2.添加上拉加载更多功能，内容未填满列表时自动加载
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    /**
     * Never null after construction, since both constructors and setItems replace null with an
     * empty list; getCount and getItem read it without checks.
     */
    public List<T> items;//数据列表

    public String layoutName = "";//子项布局
    /**
     * Set from the parent on every getView before bindView runs, so subclasses can use it in
     * bindView; it is null before the first row is built.
     */
    public Context context;//上下文，从getView中传入
    public ListView listView;//列表
    public LoadMoreListener loadMoreListener;//上拉监听

    //点击监听：子视图(ItemChildClickListener)与整项(ItemClickListener)
    public ItemChildClickListener itemChildClickListener;
    public ItemClickListener itemClickListener;
    /**
     * bindClickListeners loops over this with no null check, so it must be set before a row is
     * bound while itemChildClickListener is non-null.
     */
    public List<String> childViewIds;//子视图ID

    //加载状态标签
    public boolean loadMoreEnabled = false;
    /**
     * Cleared by loadMoreEnd; no scroll-triggered load happens until loadMoreComplete or
     * loadMoreFail sets it again.
     */
    public boolean hasMoreData = true;
    /**
     * Recomputed on every scroll callback and read when scrolling stops.
     */
    public boolean atBottom = false;
    /**
     * Blocks a second load while one is pending.
     */
    public boolean loadingMore = false;


    //FooterView状态相关
    public View emptyView;
    /**
     * Inflated in setupLoadMore. setFooterState, removeFooter and the three loadMore* callbacks
     * all use it, so attachLoadMore must run before any of them.
     */
    public View footerView;
    public int footerState = FOOTER_STATE_LOADING;//初始状态为加载中

    //初始化，从字符串
    public BaseListViewAdapter(String layoutName) {
        this.items = new ArrayList<>();
        this.layoutName = layoutName;
    }

    //初始化，从集合
    public BaseListViewAdapter(List<T> items, String layoutName) {
        // The given list is kept, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutName = layoutName;
    }

    //设置列表
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    abstract public void bindView(ViewHolder holder, T item);

    //开启上拉加载
    public void attachLoadMore(ListView listView, LoadMoreListener listener) {
        loadMoreEnabled = true;
        this.listView = listView;
        this.loadMoreListener = listener;
        setupLoadMore();
    }

    //子视图点击事件
    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    //整项点击事件
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //添加监听用的关键字列表
    public void setChildViewIds(String... ids) {
        // Replaces any earlier ids; a call with no ids leaves an empty list, so no child view gets
        // a listener.
        this.childViewIds = new ArrayList<>();
        childViewIds.addAll(Arrays.asList(ids));
    }

    //填充数据
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
        // Runs only after setEmptyListView. With no rows, the empty view moves into the list's
        // parent. Otherwise the list is detached and added back to that same parent, which places
        // it last among the parent's children.
        if (emptyView != null) {
            // listView must be set whenever emptyView is. The parent is read before any removal,
            // so the re-add goes back to it.
            ViewGroup parent = (ViewGroup) listView.getParent();
            if (this.items.size() == 0) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                parent.addView(emptyView);
            } else {
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                parent.addView(listView);
            }
        }
    }

    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Appends to the current list, which may be a caller's list passed in earlier; a null
        // argument throws NullPointerException from addAll.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setEmptyListView(ListView listView) {
        setListView(listView);
        // Inflated without attaching and registered through setEmptyView; setItems may later also
        // add it to the list's parent.
        View view = LayoutInflater.from(this.listView.getContext()).inflate(MResource.getLayoutId(this.listView.getContext(), "wancms_layout_empty"), this.listView, false);
        this.emptyView = view;
        this.listView.setEmptyView(view);
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when rows are inserted or removed before it.
        return position;
    }

    //内部类，获得子项所有视图
    public static class ViewHolder {
        //子项根视图
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        //按ID名查找子视图
        public View findView(String viewId) {
            // findViewById returns null when the resolved id is not in the row; setText and the
            // other setters then throw NullPointerException.
            return itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", viewId));
        }

        //针对文本框的值填充
        public ViewHolder setText(String viewId, CharSequence text) {
            TextView tv = (TextView) findView(viewId);
            tv.setText(text);
            return this;
        }

        //针对视图的显隐 false visible true gone
        public ViewHolder setGone(String viewId, boolean isGone) {
            View view = findView(viewId);
            view.setVisibility(isGone ? View.GONE : View.VISIBLE);
            return this;
        }

        //视图的选中切换
        public ViewHolder setSelectedState(String viewId, boolean isSelected) {
            findView(viewId).setSelected(isSelected);
            return this;
        }
    }

    //重置视图
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a non-null root, inflate attaches the layout to the new FrameLayout and returns
            // that FrameLayout, so each row and each holder's itemView is a FrameLayout wrapping
            // the item layout.
            convertView = LayoutInflater.from(context).inflate(MResource.getLayoutId(context, layoutName), new FrameLayout(context));
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //绑定数据和点击监听
        bindView(viewHolder, getItem(position));
        // Listeners are set again on every bind, so a recycled row reports its current position,
        // not the one it was built for.
        bindClickListeners(viewHolder, position);
        return convertView;
    }

    public final void bindClickListeners(final ViewHolder viewHolder, final int position) {
        if (itemClickListener != null) {
            // The whole row reports through itemClickListener, and the ids in childViewIds
            // report through itemChildClickListener.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClick(v, position);
                }
            });
        }
        if (itemChildClickListener != null) {
            for (String id : childViewIds) {
                // Ids that do not resolve in this row are skipped.
                if (viewHolder.findView(id) != null) {
                    viewHolder.findView(id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemChildClick(v, position);
                        }
                    });
                }
            }
        }
    }

    public final void notifyItemChildClick(View view, int position) {
        itemChildClickListener.onItemChildClick(this, view, position);
    }

    public final void notifyItemClick(View view, int position) {
        itemClickListener.onItemClick(this, view, position);
    }

    //上拉监听及接口，在foot中  借助addFooterView
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ItemChildClickListener {
        void onItemChildClick(BaseListViewAdapter baseListViewAdapter, View view, int position);


    }

    public interface ItemClickListener {
        void onItemClick(BaseListViewAdapter baseListViewAdapter, View view, int position);
    }

    public final void setupLoadMore() {
        // Inflated without attaching; only setFooterState adds it to the list.
        footerView = LayoutInflater.from(listView.getContext()).inflate(MResource.getIdByName(listView.getContext(), "layout", "wancms_layout_lv_foot"), listView, false);
        //监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 10 with visibleItemCount 5 and totalItemCount 15 gives
                // true. A list with a total of 0 never counts as at the bottom.
                atBottom = (firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // No load starts unless load-more is attached, more data is expected and no load
                // is pending.
                if (!loadMoreEnabled || !hasMoreData || loadingMore)
                    return;
                //滚动停止且已经到达列表的底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && atBottom) {

                    startLoadMore();
                }
            }
        });
    }


    public final void startLoadMore() {
        // Set before posting, so a second idle event that arrives before the post runs returns
        // early in onScrollStateChanged.
        loadingMore = true;
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Shows the loading footer, also after a failed load, and scrolls to it;
                // onLoadMore then runs in the same posted task.
                setFooterState(FOOTER_STATE_LOADING);
                listView.setSelection(listView.getCount() - 1);
                //不空就加载
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void loadMoreComplete() {
        // Assumes more data may follow; loadMoreEnd is the call that stops further loads.
        hasMoreData = true;//是否有更多，需要外部传入条件
        loadingMore = false;//判断是否正在加载
        removeFooter();
        Logger.msg("BaseListViewAdapter loadMoreComplete");
        // If the view is not at its bottom after new rows arrive, the content may still be shorter
        // than the list, where no scroll can fire, so the height is checked and another load may
        // start.
        if (!atBottom){
            fillScreenIfNeeded();
        }
    }

    /**
     *解决滑动窗口没有到底部的情况，无法滑动不会被检测的问题
     * 强制执行一次加载
     */
    public final void fillScreenIfNeeded() {
        // Estimates content height as getCount() times the measured height of a freshly built row
        // for position 0 plus the divider. Example: 3 rows of 100 px with a 2 px divider give 306,
        // below an 800 px list, so another load starts.
        int totalHeight = 0;
        for (int i = 0; i < getCount(); i++) {
            // getView also sets context and click listeners on this throwaway row; measure(0, 0)
            // passes UNSPECIFIED for both dimensions.
            View item = getView(0, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight() + listView.getDividerHeight();
        }

        if (totalHeight < listView.getHeight()) {
            // 内容还没填满，触发加载更多
            Logger.msg("没满屏，自动加载更多");
            startLoadMore();
        }
    }

    public void loadMoreEnd() {
        // The footer stays attached and shows the end state.
        hasMoreData = false;
        loadingMore = false;
        setFooterState(FOOTER_STATE_END);
        Logger.msg("BaseListViewAdapter loadMoreEnd");
    }

    public void loadMoreFail() {
        // hasMoreData stays true, so the next idle at the bottom retries while the footer shows
        // the failure state.
        hasMoreData = true;
        loadingMore = false;
        setFooterState(FOOTER_STATE_FAIL);
        Logger.msg("BaseListViewAdapter loadMoreFail");
    }

    //foot状态
    public final void setFooterState(int state) {
        // Exactly one of ll_loading, ll_end and ll_fail is shown; any value other than END or FAIL
        // shows loading.
        footerState = state;
        if (state == FOOTER_STATE_END) {
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_loading")).setVisibility(View.GONE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_end")).setVisibility(View.VISIBLE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_fail")).setVisibility(View.GONE);
        } else if (state == FOOTER_STATE_FAIL) {
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_loading")).setVisibility(View.GONE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_end")).setVisibility(View.GONE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_fail")).setVisibility(View.VISIBLE);
        } else {
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_loading")).setVisibility(View.VISIBLE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_end")).setVisibility(View.GONE);
            footerView.findViewById(MResource.getIdByName(footerView.getContext(), "id", "ll_fail")).setVisibility(View.GONE);
        }
        // Removing before adding keeps a single copy of the footer, and false makes it
        // unselectable.
        removeFooter();
        listView.addFooterView(footerView, null, false);
    }


    /**
     * These codes are only compared with each other inside this class.
     */
    private static final int FOOTER_STATE_END = 44;
    private static final int FOOTER_STATE_FAIL = 22;
    private static final int FOOTER_STATE_LOADING = 11;

    public final void removeFooter() {
        // If the footer is not attached, removeFooterView just returns false.
        listView.removeFooterView(footerView);
    }

}
