/*
 * Generic RecyclerView adapter that owns a list of items and hands each non-null item to its typed
 * holder's bind method, leaving holder creation to subclasses.
 */
package com.cysaria.health.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter <D, VH extends BaseViewHolder<D>> extends RecyclerView.Adapter {
    protected List<D> items;

    public BaseRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    public void bindItem(VH holder, int position) {
        D data = items.get(position);

        if (data != null) {
            holder.bind(data);
        }
    }

    /**
     * A null list empties the adapter. Otherwise the contents are replaced by copying the
     * elements, so later changes to the caller's list are not seen until setItems or addItems runs
     * again.
     */
    public void setItems(List<D> dataList) {
        if (dataList == null) {
            items.clear();
        }

        if (null != dataList) {
            items.clear();
            items.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    public void addItems(List<D> dataList) {
        if (null != dataList) {
            items.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the subclass created holders of type VH.
        bindItem((VH) holder, position);
    }
}
