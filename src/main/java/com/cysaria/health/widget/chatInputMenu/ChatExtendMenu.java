/*
 * A grid of icon-and-label buttons. Callers register entries with addItem, then bindAdapter wraps
 * the collected list in a MenuAdapter that builds one MenuItemView per cell. A click on a cell
 * goes to the OnItemClickListener given for that entry, together with the entry's integer id. The
 * column count comes from a styled attribute and defaults to four. addItem only appends to the
 * list and notifies no adapter, so the grid starts with the entries that were added before
 * bindAdapter runs.
 */
package com.cysaria.health.widget.chatInputMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.data.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatExtendMenu extends GridView {
    protected Context context;

    /**
     * Entries in the order they were added; this order is the grid's cell order.
     */
    private List<MenuItem> items = new ArrayList<MenuItem>();

    public ChatExtendMenu(Context context) {
        super(context);
        init(context, null);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Reads the first attribute of the ChatExtendMenu styleable as the column count, falling
        // back to 4 when it is absent or attrs is null; the TypedArray is recycled straight away
        // because only this value is needed.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ChatExtendMenu);
        int columns = ta.getInt(0, 4);
        ta.recycle();

        setNumColumns(columns);

        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts a row spacing of 15 dp to pixels for the current screen density.
        setVerticalSpacing(DisplayUtils.dpToPx(15));
    }

    /**
     * Builds a new adapter on each call, so calling it again rebinds the grid to the current list.
     */
    public void bindAdapter() {
        MenuAdapter mAdapter = new MenuAdapter(context, items);
        setAdapter(mAdapter);
    }


    /**
     * Resolves the label from a string resource and delegates, so both overloads create identical
     * entries.
     */
    public void addItem(@StringRes int labelId, @DrawableRes int drawableId, int itemId, OnItemClickListener listener) {
        String label = context.getString(labelId);
        addItem(label, drawableId, itemId, listener);
    }

    /**
     * Does not check for duplicates; two entries with the same id each get a cell and report the
     * same id when clicked.
     */
    public void addItem(String label, int imageResId, int id, OnItemClickListener listener) {
        MenuItem item = new MenuItem();
        item.text = label;
        item.iconRes = imageResId;
        item.tag = id;
        item.listener = listener;
        this.items.add(item);
    }

    private class MenuAdapter extends ArrayAdapter<MenuItem> {
        private Context context;

        public MenuAdapter(Context context, List<MenuItem> objects) {
            super(context, 1, objects);
            this.context = context;
        }


        /**
         * Reuses a recycled MenuItemView when one is passed in and creates one otherwise. The
         * click listener is replaced on every bind, so a reused view always reports the entry at
         * its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MenuItemView view = (MenuItemView) convertView;
            if (convertView == null) {
                view = new MenuItemView(context);
            }
            view.setIcon(getItem(position).iconRes);
            view.setLabel(getItem(position).text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries added without a listener still appear but ignore clicks.
                    if (getItem(position).listener != null) {
                        getItem(position).listener.onItemClick(getItem(position).tag, v);
                    }
                }
            });
            return view;
        }

    }

    class MenuItem {
        String text;
        int iconRes;
        int tag;
        OnItemClickListener listener;
    }

    /**
     * One grid cell that inflates the item layout into itself and exposes setters for its icon and
     * caption.
     */
    class MenuItemView extends LinearLayout {
        private ImageView icon;
        private TextView label;


        public MenuItemView(Context context) {
            super(context);
            init(context, null);
        }

        private void init(Context context, AttributeSet attrs) {
            LayoutInflater.from(context).inflate(R.layout.item_chat_menu, this);
            icon = (ImageView) findViewById(R.id.img_menu);
            label = (TextView) findViewById(R.id.tv_name);
        }


        public void setIcon(@DrawableRes int drawableId) {
            // The drawable is set as the view background, so it is stretched to the ImageView's
            // bounds.
            icon.setBackgroundResource(drawableId);
        }

        public void setLabel(String text) {
            label.setText(text);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int itemId, View view);
    }
}
