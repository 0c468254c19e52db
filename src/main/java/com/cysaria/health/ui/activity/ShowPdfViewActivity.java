/*
 * Shows the PDF named by the PDFFilePath extra in a PDFView. The layout is built only after
 * loadFilePath confirms the file exists.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.joanzapata.pdfview.PDFView;
import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;

import java.io.File;

public class ShowPdfViewActivity extends BaseActivity {
    private File pdfFile;
    private PDFView pdfView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty path has already made loadFilePath call finish; a path to a missing file leaves
        // the screen without a layout.
        boolean exist = loadFilePath();
        if (exist) {
            setContentView(R.layout.activity_show_pdf_view);
            initViews();
            showPdf();
        }
    }

    /**
     * 加载pdf文件
     */
    private void showPdf() {

        // Opens at page 1 with swiping on and the minimap hidden. loadFilePath sets pdfFile before
        // this runs.
        pdfView.fromFile(pdfFile)
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .load();
    }

    /**
     * 读取文件地址
     */
    private boolean loadFilePath() {
        boolean exist = false;
        String filePath = getIntent().getStringExtra("PDFFilePath");
        if (!TextUtils.isEmpty(filePath)) {
            pdfFile = new File(filePath);
            exist = pdfFile.exists();
        } else {
            finish();
        }
        return exist;
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
