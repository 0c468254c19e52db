// Stand-in for QMUI Android 1.x QMUITipDialog: a real Dialog showing a spinner (loading) or a failure
// icon, and a tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context context;
        private int iconType;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setCancelable(cancelable);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Only the loading and failure types show an icon in this stub; QMUI also defines
            // success (2) and info (4) types with their own icons, and here they show none.
            if (iconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(context));
            } else if (iconType == ICON_TYPE_FAIL) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(android.R.drawable.ic_delete);
                root.addView(icon);
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                root.addView(word);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
