/*
 * Adapts a caller-supplied list for a RecyclerView and adds at most one trailing footer position,
 * whose state is loading, no more or load failed. Three flags pick the footer state: any of them
 * being set adds one to the item count, and the show methods set the flags and then notify the
 * change. Subclasses inflate views, create and bind holders, and can run a one-time entrance
 * animation per position. On grids the last position is given the whole row, and on staggered
 * grids holders with high view types are set to full span.
 */
package com.cysaria.health.common.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * 带底部加载状态项（加载中/没有更多/加载失败）的列表适配器
 */

public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items supplied by the caller. A null list makes the adapter report 0 items even when a
     * footer flag is set.
     */
    protected List<T> dataList;
    private boolean animationEnabled;
    /**
     * Highest position that has run the entrance animation; -1 means none has.
     */
    private int lastAnimatedPosition = -1;

    /**
     * If any of these three flags is true, one footer position follows the data.
     */
    protected boolean footerVisible;
    protected boolean noMore;
    protected boolean loadFailed;

    public LoadMoreAdapter(Context context,List<T> datas){
        dataList = datas;

    }

    private boolean isAnimating(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null &&
                holder.itemView.getAnimation().hasStarted();
    }

    public int getExtraItemCount() {
        // Yields 1 when any flag is set and 0 otherwise, so there is never more than one footer
        // row.
        int included = (loadFailed || noMore || footerVisible) ? 1 : 0;
        return included;
    }

    protected View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }

    protected void startItemAnimation(RecyclerView.ViewHolder holder, int position, int animId) {
        // Animates only positions beyond the highest one already animated, so scrolling back up
        // does not replay the animation: once position 7 has animated, rebinding position 5 does
        // nothing.
        if (animationEnabled && position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(
                    holder.itemView.getContext(), animId);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        if (!this.animationEnabled) {
            // Resetting lets every position animate again once animation is turned back on.
            lastAnimatedPosition = -1;
        }
    }
    protected boolean isLastItem(int position) {
        // With a footer shown this is the footer's position; without one it is the last data item.
        return getItemCount() - 1 == position;
    }

    /**
     * Each show method notes the count before it sets its flags: a footer that was not shown is
     * inserted at the end, one that was shown is changed in place.
     */
    public void showLoading() {
        int countBefore = getItemCount();
        footerVisible = true;
        noMore = false;
        loadFailed = false;
        notifyFooter(countBefore);
    }

    public void showNoMore() {
        int countBefore = getItemCount();
        footerVisible = false;
        noMore = true;
        loadFailed = false;
        notifyFooter(countBefore);
    }

    public void showLoadFailed() {
        int countBefore = getItemCount();
        footerVisible = true;
        noMore = false;
        loadFailed = true;
        notifyFooter(countBefore);
    }

    private void notifyFooter(int countBefore) {
        // With 10 items and no footer, countBefore is 10 and the new count is 11, so position 10
        // is inserted. If a footer was already shown, both counts are 11 and position 10 is
        // changed instead.
        if (getItemCount() > countBefore) {
            notifyItemInserted(countBefore);
        } else if (countBefore > 0) {
            notifyItemChanged(countBefore - 1);
        }
    }

    /**
     * true shows the loading footer; false removes whatever footer is shown.
     */
    public void setLoadingMore(boolean loadingMore) {
        footerVisible = loadingMore;
        noMore = false;
        loadFailed = false;
        // Unlike the show methods, this refreshes the whole list, since passing false can remove
        // the footer row.
        notifyDataSetChanged();
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders whose view type is 44 or more take the full width in a staggered grid.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // 瀑布流中底部项占满整行
        if (getItemViewType(position) >= 44 && layoutParams != null &&
                layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        int extra = getExtraItemCount();
        return dataList == null ? 0 : dataList.size() + extra;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The last position, whether it is the footer or the final data item, spans
                    // the whole row; every other position takes one span.
                    if (isLastItem(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // 移出窗口时清除正在执行的动画
        if (isAnimating(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    /**
     * Holder for the footer row; it adds nothing to the base holder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
