package com.zaldatia.jzs.custom.imageselector;

/**
 * Options of the picture selector, made with its Builder. The selector offers no camera tile, so
 * hideCamera() and filePath() (where a taken photo would be saved) leave it as it is.
 */
public class YancyImageConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int requestCode;

    private YancyImageConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        requestCode = b.requestCode;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int requestCode;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public Builder hideCamera() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public YancyImageConfig build() {
            return new YancyImageConfig(this);
        }
    }
}
