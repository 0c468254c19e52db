/*
 * Shows the prescription picture of the MedicationGuide passed in the intent, loaded from the
 * attachment image base URL plus the guide's stored picture path. If there is no guide or the path
 * is empty, the screen closes at once. There is no presenter.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.MedicationGuide;

public class LookOverPrescriptionPictureActivity extends BaseActivity {
    private ImageView pictureView;

    private void initViews() {
        pictureView = (ImageView) findViewById(R.id.img_pic);
    }

    /**
     * Any missing data ends here at finish(). The early return after a successful load is what
     * keeps the screen open.
     */
    private void loadPicture() {
        MedicationGuide medicationGuide = getIntent().getParcelableExtra("MedicationGuide");
        if (medicationGuide != null) {
            String mediaURL = medicationGuide.getPrescriptionPicture();
            if (!TextUtils.isEmpty(mediaURL)) {
                // The stored value is a relative path, so the attachment image base URL is
                // prepended with no separator added.
                ImageSaver.getInstance().displayImage(this, pictureView, AttachmentUtil.getImageUrl() + mediaURL);
                return;
            }
        }

        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen only displays one image.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_over_prescription_picture);

        initViews();
        loadPicture();
    }
}
