/*
 * Describes one tiled schematic map image: a low-resolution overview file, a tile file pattern
 * with %col% and %row% placeholders, pixel size, tile size, initial center and zoom limits. It
 * also provides two ready-made instances. Values are gathered in the nested Builder and copied
 * once by the constructor. The built object only has getters, and getCenter returns a new Point on
 * each call, so callers cannot change the stored center.
 */
package com.lansavo.ratp.util;

import android.graphics.Point;

public class SchematicMapConfig {

    /**
     * Keeps the default 0.5 to 2.0 scale limits and the 256 tile size; with no center given, it
     * centers at (1137, 1145), the integer halves of 2274 by 2291.
     */
    public final static SchematicMapConfig BUS = new SchematicMapConfig.Builder()
            .setDownSampleFileName("ds_plan_bus.jpg").setTilePattern("plan_bus/plan_bus_%col%_%row%.png").setSize(2274, 2291).build();

    /**
     * Overrides the zoom range to 0.75 to 3.0; its derived center is (879, 858).
     */
    public final static SchematicMapConfig NOCTILIEN = new SchematicMapConfig.Builder()
            .setDownSampleFileName("ds_plan_noctilien.jpg").setTilePattern("plan_noctilien/plan_noctilien_%col%_%row%.png").setSize(1758, 1717)
            .setScaleLimits(0.75f, 3.0f).build();

    private int centerX;
    private int centerY;
    private String downSampleFile;
    private String tilePattern;
    private int w;
    private int h;
    private float minScale = 0.5f;
    private float maxScale = 2.0f;
    private int tileSize;

    public static class Builder {
        /**
         * -1 in both coordinates marks that no center was set.
         */
        private int centerX = -1;
        private int centerY = -1;
        private String tilePattern;
        private String downSampleFile;
        private int w;
        private int h;
        private float minScale = 0.5f;
        private float maxScale = 2.0f;
        private int tileSize = 256;

        public Builder() {
        }

        public Builder setCenter(Point p) {
            centerX = p.x;
            centerY = p.y;
            return this;
        }

        public Builder setTilePattern(String tilePattern) {
            this.tilePattern = tilePattern;
            return this;
        }

        public Builder setDownSampleFileName(String downSampleFile) {
            this.downSampleFile = downSampleFile;
            return this;
        }

        public Builder setSize(int w, int h) {
            this.w = w;
            this.h = h;
            return this;
        }

        public Builder setScaleLimits(float min, float max) {
            this.minScale = min;
            this.maxScale = max;
            return this;
        }

        public Builder setTileSize(int tileSize) {
            this.tileSize = tileSize;
            return this;
        }

        public SchematicMapConfig build() {
            return new SchematicMapConfig(this);
        }
    }

    public SchematicMapConfig(Builder builder) {

        centerX = builder.centerX;
        centerY = builder.centerY;

        tilePattern = builder.tilePattern;
        downSampleFile = builder.downSampleFile;
        w = builder.w;
        h = builder.h;

        // Both coordinates must be -1 to fall back to the middle, so setCenter with (-1, -1) is
        // also treated as unset; the halves use integer division.
        if (centerX == -1 && centerY == -1) {
            centerX = w / 2;
            centerY = h / 2;
        }

        minScale = builder.minScale;
        maxScale = builder.maxScale;

        tileSize = builder.tileSize;

    }

    public Point getCenter() {
        return new Point(centerX, centerY);
    }

    public String getTilePattern() {
        return tilePattern;
    }

    public String getDownSampleFile() {
        return downSampleFile;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public int getTileSize() {
        return tileSize;
    }


}
