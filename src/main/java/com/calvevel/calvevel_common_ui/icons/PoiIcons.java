/*
 * Gives point-of-interest details the same icon ids that Icons defines. Static initializers copy
 * each value from Icons.INSTANCE or Icons.Favorite.INSTANCE into private fields, and the getters
 * return those copies. Changing a drawable in Icons therefore changes it here too.
 */
package com.calvevel.calvevel_common_ui.icons;

/**
 * POI  DETAILS ICONS
 */

public final class PoiIcons {
    public final static PoiIcons INSTANCE;
    static {
        INSTANCE = new PoiIcons();
    }

    private final static int itineraryIcon;
    private final static int websiteIcon;
    private final static int phoneIcon;
    private final static int shareIcon;
    public final int getItinerary() {
        return itineraryIcon;
    }

    public final int getWebsite() {
        return websiteIcon;
    }

    public final int getPhone() {
        return phoneIcon;
    }

    public final int getShare() {
        return shareIcon;
    }

    private PoiIcons() {
    }

    public static final class Favorite {
        public final static Favorite INSTANCE;
        static {
            INSTANCE = new Favorite();
        }

        private final static int defaultIcon;

        public final int getDefault() {
            return defaultIcon;
        }

        private final static int filledIcon;
        public final int getFilled() {
            return filledIcon;
        }

        private Favorite() {
        }


        static {
            // Reading Icons.Favorite.INSTANCE loads that nested class first, so both favorite ids
            // are already set when they are copied.
            Icons.Favorite icons = Icons.Favorite.INSTANCE;
            defaultIcon = icons.getDefault();
            filledIcon = icons.getFilled();

        }
    }

    static {
        // INSTANCE is created in the block above, before this block runs. The getters read these
        // fields only when called, so they see the copied ids once class loading has finished.
        Icons icons = Icons.INSTANCE;
        itineraryIcon = icons.getItinerary();
        websiteIcon = icons.getWebsite();
        phoneIcon = icons.getPhone();
        shareIcon = icons.getShare();
    }
}
