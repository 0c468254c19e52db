// Stand-in for LoadDataLayout (com.ganxin.library, JCenter only): a FrameLayout that shows its own
// content (status 11) or a loading (10), empty (12), error (13) or no-network (14) view; the empty,
// error and no-network views carry a reload button that calls the reload listener.
package com.ganxin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {
    private static final int LOADING = 10, SUCCESS = 11, EMPTY = 12, ERROR = 13, NO_NETWORK = 14;

    private final LinearLayout statusView;
    private final ProgressBar loadingView;
    private final TextView textView;
    private final Button reloadButton;
    private String emptyText = "暂无数据";
    private boolean reloadBtnVisible = true;
    private int status = SUCCESS;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        loadingView = new ProgressBar(context);
        textView = new TextView(context);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v, status);
                }
            }
        });
        statusView.addView(loadingView);
        statusView.addView(textView);
        statusView.addView(reloadButton);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(SUCCESS);
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != statusView) {
                getChildAt(i).setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
        statusView.setVisibility(status == SUCCESS ? GONE : VISIBLE);
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        textView.setVisibility(status == LOADING ? GONE : VISIBLE);
        textView.setText(status == EMPTY ? emptyText : status == ERROR ? "加载失败" : status == NO_NETWORK ? "网络不可用" : "");
        reloadButton.setVisibility(status != LOADING && reloadBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != statusView) {
            child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void setReloadBtnVisible(boolean visible) {
        reloadBtnVisible = visible;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }
}
