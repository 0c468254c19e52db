/*
 * Holds the settings for GalleryActivity; they are filled through the Build chain and sent whole
 * as an Intent extra, which is why the class is Serializable. Its fields are package-private, so
 * only the activity's package reads them.
 */
package com.cysaria.telegramgallery;

import java.io.Serializable;

/** What the picker may return: how many photos, whether one tap picks, which MIME types show. */
public class GalleryConfig implements Serializable {

    /**
     * The default cap of 9 applies in multi-pick mode; single mode ignores it.
     */
    int limitPickPhoto = 9;
    boolean singlePhoto;
    String hintOfPick;
    String[] filterMimeTypes;

    public static class Build {
        private final GalleryConfig config = new GalleryConfig();

        public Build limitPickPhoto(int limit) {
            config.limitPickPhoto = limit;
            return this;
        }

        public Build singlePhoto(boolean single) {
            config.singlePhoto = single;
            return this;
        }

        public Build hintOfPick(String hint) {
            config.hintOfPick = hint;
            return this;
        }

        public Build filterMimeTypes(String[] mimeTypes) {
            config.filterMimeTypes = mimeTypes;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to, not a copy.
         */
        public GalleryConfig build() {
            return config;
        }
    }
}
