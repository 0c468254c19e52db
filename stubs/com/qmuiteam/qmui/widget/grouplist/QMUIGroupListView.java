// Stand-in for QMUI Android 1.x QMUIGroupListView: a vertical list of sections, each an optional title
// and its item views; an item added with a click listener calls it when clicked.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(Drawable image, CharSequence text, String detailText, int orientation, int accessoryType, int height) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.setup(image, text, detailText, orientation, accessoryType);
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public QMUICommonListItemView createItemView(Drawable image, CharSequence text, String detailText, int orientation, int accessoryType) {
        // Without a height the item wraps its content here, whereas QMUI gives it the list-item
        // height from its theme.
        return createItemView(image, text, detailText, orientation, accessoryType, LayoutParams.WRAP_CONTENT);
    }

    public QMUICommonListItemView createItemView(CharSequence text) {
        return createItemView(null, text, null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context context;
        private CharSequence title;
        private final List<QMUICommonListItemView> items = new ArrayList<>();

        public Section(Context context) {
            this.context = context;
        }

        public Section setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener onClickListener) {
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
            items.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                groupListView.addView(titleView);
            }
            for (QMUICommonListItemView item : items) {
                groupListView.addView(item);
            }
        }
    }
}
