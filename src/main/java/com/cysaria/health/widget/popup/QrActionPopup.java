/*
 * Bottom list popup with two actions, filled by QrMenuAdapter in a vertical list with spacing
 * between rows. A tap on a row closes the popup and forwards the choice to the QrActionListener.
 */
package com.cysaria.health.widget.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.widget.popup.adapter.QrMenuAdapter;

/**
 * Bottom popup offering to recognize the QR code in an image or to save the image.
 */
public class QrActionPopup extends BottomListPopup {

    private QrActionListener listener;

    public QrActionPopup(Activity activity) {
        // The parent constructor builds the full-screen popup and finds the list, which setupMenu
        // then fills.
        super(activity);
        setupMenu(activity);
    }

    private void setupMenu(Activity activity) {
        final QrMenuAdapter adapter = new QrMenuAdapter(activity);
        adapter.setListener(new QrMenuAdapter.MenuActionListener() {
            @Override
            public void onSave() {
                // With no listener set, a tap neither dismisses the popup nor reports anything.
                if (listener != null) {
                    dismiss();
                    listener.onSave();
                }
            }

            @Override
            public void onRecognize() {
                if (listener != null) {
                    dismiss();
                    listener.onRecognize();
                }
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(activity, 5);

        setAdapterAndLayout(adapter, layoutManager, itemDecoration);
    }

    public void setListener(QrActionListener listener) {
        this.listener = listener;
    }

    public interface QrActionListener {
        void onSave();

        void onRecognize();
    }
}
