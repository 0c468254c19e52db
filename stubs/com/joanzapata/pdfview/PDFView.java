// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview, no jar or AAR served): it records
// the file and page it was asked to show and renders nothing.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File file;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * showMinimap and enableSwipe ignore their arguments here, unlike the library, where they
         * switch the minimap and swiping.
         */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            currentPage = defaultPage;
        }
    }
}
