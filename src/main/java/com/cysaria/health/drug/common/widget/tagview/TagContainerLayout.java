/*
 * setTags replaces all child views with one TagView per item, passing each tag its name, its list
 * index, the item and the current click listener.
 */
package com.cysaria.health.drug.common.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import com.cysaria.health.common.entity.TvItemInfo;
import com.cysaria.health.widget.AutoNewlineLayout;

import java.util.List;

/** Shows items as tags in wrapping rows; a tap reports the tag's position and its item. */
public class TagContainerLayout extends AutoNewlineLayout {

    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only tags built after this call get the new listener, because each TagView receives the
     * listener when setTags creates it.
     */
    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<? extends TvItemInfo> items) {
        removeAllViews();
        // The index i is the item's place in the given list; a null list throws here.
        for (int i = 0; i < items.size(); i++) {
            TvItemInfo item = items.get(i);
            addView(new TagView(getContext(), item.getName(), i, item, listener));
        }
    }

    public void clearTags() {
        removeAllViews();
    }
}
