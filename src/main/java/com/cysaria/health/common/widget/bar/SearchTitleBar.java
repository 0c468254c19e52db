/*
 * Builds a title bar with a left image, a tappable search hint and a right area holding an image
 * and/or text, and forwards taps to one listener. Construction inflates the layout, caches its
 * child views, applies the XML attributes, then registers clicks on the hint and the right area.
 * The right image and text become visible only when an attribute or setter supplies content. A tap
 * on the right area is reported as an image click or a text click, depending on which of the two
 * is visible at that moment.
 */
package com.cysaria.health.common.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.common.R;

/**
 * 带搜索提示的标题栏控件
 */
public class SearchTitleBar extends LinearLayout implements View.OnClickListener {

    private TextView searchHint, rightText;
    private ImageView leftImage, rightImage;

    /**
     * Container for the right image and text. Which of them is visible decides the callback a tap
     * here produces.
     */
    private View rightLayout;

    private TitleBarActionListener actionListener;

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    /** 初始化组件View */
    private void initViews() {
        // Must run after the inflation in initLayout, since every lookup reads the inflated
        // children.
        searchHint = (TextView) findViewById(R.id.tv_search_hint);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightLayout = findViewById(R.id.layout_right);
        rightImage = (ImageView) findViewById(R.id.img_right);
        rightText = (TextView) findViewById(R.id.tv_right);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_title_bar_search, this);
        initViews();
        // Runs after initViews because each attribute writes into a cached child view.
        applyAttributes(attrs);


        setupListeners();
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchTitleBar);
            if(typedArray!=null) {
                final String hintContent = typedArray.getString(R.styleable.SearchTitleBar_searchTitleBarHintContent);
                if(!TextUtils.isEmpty(hintContent)) {
                    searchHint.setText(hintContent);
                }

                final Drawable leftImg = typedArray.getDrawable(R.styleable.SearchTitleBar_searchTitleBarLeftImage);
                if(leftImg!=null) {
                    leftImage.setImageDrawable(leftImg);
                }

                final Drawable rightImg = typedArray.getDrawable(R.styleable.SearchTitleBar_searchTitleBarRightImage);
                // Supplying a right image makes it visible; without one the image keeps the
                // layout's own visibility.
                if(rightImg!=null) {
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setImageDrawable(rightImg);
                }

                final String rightTxt = typedArray.getString(R.styleable.SearchTitleBar_searchTitleBarRightTxt);
                if(!TextUtils.isEmpty(rightTxt)) {
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText(rightTxt);
                }

                typedArray.recycle();
            }
        }
    }

    private void setupListeners() {
        this.searchHint.setOnClickListener(this);
        // Only the hint and the right area are clickable, so taps on the left image produce no
        // callback.
        this.rightLayout.setOnClickListener(this);
    }

    public View getRightLayout() {
        return rightLayout;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, all taps are ignored.
        if(actionListener != null) {
            if(v.getId() == R.id.tv_search_hint) {
                actionListener.onSearchHintClick();
            } else if(v.getId()==R.id.layout_right) {
                // The image is checked first. When both image and text are visible, a tap reports
                // only onRightImageClick, and when neither is visible nothing fires.
                if(rightImage.getVisibility() == View.VISIBLE) {
                    actionListener.onRightImageClick();
                } else if(rightText.getVisibility() == View.VISIBLE) {
                    actionListener.onRightTextClick();
                }
            }
        }
    }


    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setOnSearchActionListener(TitleBarActionListener listener) {
        this.actionListener = listener;
    }

    public void setRightImageResource(int resId) {
        // Forces the image visible, which also makes right-area taps report image clicks.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    public void setRightImageVisibility(int visibility) {
        // Hiding the image lets right-area taps fall through to the text callback when the text is
        // visible.
        rightImage.setVisibility(visibility);
    }

    public void setRightTvTxt(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    public void setSearchHint(String hint) {
        searchHint.setText(hint);
    }


    /**
     * Receives tap events. onRightImageClick and onRightTextClick both come from the same
     * right-area click.
     */
    public interface TitleBarActionListener {
        public void onSearchHintClick();
        public void onRightImageClick();
        public void onRightTextClick();
    }

}
