/*
 * Holds the drawable resource ids for the common action icons (itinerary, website, phone, share)
 * and for the two favorite states, each reached through a getter on a singleton instance. The ids
 * are fixed when the class loads and never change, so every call returns the same value.
 */
package com.calvevel.calvevel_common_ui.icons;

import com.calvevel.calvevel_common_ui.R;

public final class Icons {
    public final static Icons INSTANCE;
    static {
        INSTANCE = new Icons();
    }

    private final static int itineraryIcon = R.drawable.ic_two_directions;
    private final static int websiteIcon = R.drawable.ic_website;
    private final static int phoneIcon = R.drawable.ic_phone;
    private final static int shareIcon = R.drawable.ic_share;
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

    private Icons() {
    }

    /**
     * Separate singleton for the favorite icon. getDefault returns the plain favorite drawable and
     * getFilled returns the filled one.
     */
    public static final class Favorite {
        public final static Favorite INSTANCE;
        static {
            INSTANCE = new Favorite();
        }

        private final static int defaultIcon = R.drawable.ic_favorite;

        public final int getDefault() {
            return defaultIcon;
        }

        private final static int filledIcon = R.drawable.ic_favorite_filled;
        public final int getFilled() {
            return filledIcon;
        }

        private Favorite() {
        }
    }
}
