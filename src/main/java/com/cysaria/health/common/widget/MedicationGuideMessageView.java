/*
 * Builds its whole layout in code: a square picture on the left, and beside it a column with the
 * name above the mark that takes the remaining width. The three setters fill the views
 * independently and can be called in any order after construction. Glide loads the picture
 * asynchronously from Constants.imageUrl followed by the id.
 */
package com.cysaria.health.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.common.utils.Constants;

/**
 * 聊天中的用药指导消息：药品图片、指导名称和备注
 */
public class MedicationGuideMessageView extends LinearLayout {

    private final ImageView pictureImage;
    private final TextView nameText;
    private final TextView markText;

    public MedicationGuideMessageView(Context context) {
        this(context, null);
    }

    public MedicationGuideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 60dp in pixels, used for the picture's side and, divided by 6, for the text padding; at
        // density 3 that is 180px and 30px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        pictureImage = new ImageView(context);
        pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(pictureImage, new LayoutParams(size, size));
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding(size / 6, 0, 0, 0);
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textLayout.addView(nameText);
        markText = new TextView(context);
        markText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textLayout.addView(markText);
        // Width 0 with weight 1 lets the text column take all the space left beside the picture.
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setMedicationGuideName(String name) {
        nameText.setText(name);
    }

    public void setMedicationGuideMark(String mark) {
        markText.setText(mark);
    }

    /** @param pictureId 附件 id */
    public void setMedicationPicture(String pictureId) {
        // Glide.with(getContext()) ties the request to this view's context.
        Glide.with(getContext()).load(Constants.imageUrl + pictureId).into(pictureImage);
    }
}
