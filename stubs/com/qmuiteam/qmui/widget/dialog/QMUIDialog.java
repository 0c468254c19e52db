// Stand-in for QMUI Android 1.x QMUIDialog (com.qmuiteam.qmui:qmui, not served for the support library):
// a real Dialog showing a title, a message and action buttons, or a list of menu items.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<Integer> actionIcons = new ArrayList<>();
        private final List<Integer> actionProps = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(int strResId, QMUIDialogAction.ActionListener listener) {
            return addAction(0, context.getString(strResId), 1, listener);
        }

        public MessageDialogBuilder addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
            return addAction(0, str, 1, listener);
        }

        /** prop 2 is a negative action, shown in red. */
        public MessageDialogBuilder addAction(int iconResId, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
            actionIcons.add(iconResId);
            actionTexts.add(str);
            actionProps.add(prop);
            actionListeners.add(listener);
            return this;
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                root.addView(messageView);
            }
            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                if (actionIcons.get(i) != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(actionIcons.get(i), 0, 0, 0);
                }
                // Prop 2 only turns the text red here, and every other action stays a plain Button
                // in one row; QMUI instead styles each action from the dialog's theme.
                if (actionProps.get(i) == 2) {
                    button.setTextColor(Color.RED);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QMUIDialogAction.ActionListener listener = actionListeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(button);
            }
            root.addView(actions);
            dialog.setContentView(root);
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class MenuDialogBuilder {
        private final Context context;
        private final List<CharSequence> items = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            for (CharSequence item : items) {
                addItem(item, listener);
            }
            return this;
        }

        public MenuDialogBuilder addItem(CharSequence item, DialogInterface.OnClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView itemView = new TextView(context);
                itemView.setText(items.get(i));
                itemView.setPadding(pad, pad, pad, pad);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogInterface.OnClickListener listener = listeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                root.addView(itemView);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
