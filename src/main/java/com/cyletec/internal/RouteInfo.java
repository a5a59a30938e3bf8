/*
 * Immutable holder of four strings that can only be created through its nested Builder. The
 * Builder takes the id and name up front; tag and description are optional setters and stay null
 * if never called.
 */
package com.cyletec.internal;

public final class RouteInfo {
    private final String primaryId;
    private final String name;
    private final String tag;
    private final String description;

    private RouteInfo(String primaryId, String name, String tag, String description) {
        this.primaryId = primaryId;
        this.name = name;
        this.tag = tag;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getDescription() {
        return description;
    }

    public static final class Builder {

        private final String primaryId;
        private final String name;
        private String tag;
        private String description;

        /**
         * Neither argument is checked, so a null id or name passes straight into the built object.
         */
        public Builder(String primaryId, String name) {
            this.primaryId = primaryId;
            this.name = name;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        public RouteInfo build() {
            return new RouteInfo(primaryId, name, tag, description);
        }
    }
}
