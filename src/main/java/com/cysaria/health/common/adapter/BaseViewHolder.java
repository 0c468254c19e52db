/*
 * Base holder that keeps a reference to the adapter's item list alongside its view, leaving
 * subclasses to fill the view in bind.
 */
package com.cysaria.health.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder<D>  extends RecyclerView.ViewHolder {

    private BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected List<D> items;

    public BaseViewHolder(View rootView, List<D> items) {
        this(rootView);
        this.items = items;
    }

    protected abstract void bind(D data);
}
