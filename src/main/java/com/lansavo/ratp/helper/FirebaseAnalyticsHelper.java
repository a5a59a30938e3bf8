/*
 * Sends analytics events through FirebaseAnalyticsUtil.tagLogEvent, reading each event name from a
 * string resource through the given Context. Every public method does nothing when that Context is
 * null. Most events carry no parameters, while a few attach a Bundle holding a partner name, a
 * connection flag or a result count. Route results reach analytics through ModeCounter: callers
 * feed result arrays into increment, then hand the counter to riResultCountFromCounter, which logs
 * per-mode events and one total event. Counts add up across increment calls until reset is called.
 */
package com.lansavo.ratp.helper;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.specialobjects.GenericRiInformation;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.util.FirebaseAnalyticsUtil;

public class FirebaseAnalyticsHelper {

    /**
     * Keys for the parameters placed in the Bundles passed to tagLogEvent.
     */
    private final static String NBRESULTS = "NBRESULTS";
    private final static String MOD = "MODE";
    private final static String PARTENAIRE = "PARTENAIRE";
    private final static String IS_CONNECTED = "IS_CONNECTED";

    // --- PUBLIC

    public static void searchRiTotalCount(Context context) {
        // With a null Context no string resource can be resolved, so the event is dropped silently
        // rather than failing.
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_ri_search_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void riSelectionTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_fdr_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void riKlaxitTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_klaxit_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void riKlaxitSelectionTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_fdr_klaxit_count_tag);

            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void fdrKlaxitBtnClickTotalCount(Context context) {
        if (context != null) {
            // The user counts as connected only when a manager and a connection both exist, the
            // token is valid and the connection is not anonymous. If any of these is missing,
            // isAnonymous stays true.
            MaRatpConnectionManager connectionManager = MaRatpConnectionManager.getInstance();
            boolean isAnonymous = true;
            if (connectionManager != null) {
                MaRatpConnection connection = connectionManager.getConnection();
                if (connection != null && connection.isTokenValid() && !connection.isAnonymous()) {
                    isAnonymous = false;
                }
            }
            String tag =
                    context.getResources().getString(R.string.firebase_fdr_klaxit_btn_count_tag);

            Bundle bundle = new Bundle();
            // IS_CONNECTED holds the inverse of isAnonymous, so a missing or invalid connection is
            // reported as false.
            bundle.putBoolean(IS_CONNECTED, !isAnonymous);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, bundle);
        }
    }

    //Cityscoot
    public static void riCityscootTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_cityscoot_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void riCityscootSelectionTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_fdr_cityscoot_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void fdrCityscootBtnClickTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_fdr_cityscoot_btn_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }


    public static void riFuturCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_ri_futur_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void riAccessibilityCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_ri_accessibility_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    /**
     * Sends one event whose NBRESULTS parameter holds the overall result count.
     * riResultCountFromCounter calls it only when that total is positive.
     */
    private static void riResultNumberCount(Context context, int nbDistinctsResults) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_ri_number_tag);

            Bundle bundle = new Bundle();
            bundle.putInt(NBRESULTS, nbDistinctsResults);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, bundle);
        }
    }

    /**
     * counter is dereferenced without a check, so a null counter with a non-null Context throws
     * NullPointerException. The private count fields are read directly, which the enclosing class
     * is allowed to do. Example: with nbTc 3 and nbWalk 1, this logs three tc events, one walk
     * event, then one total event with NBRESULTS 4.
     */
    public static void riResultCountFromCounter(Context context, ModeCounter counter) {
        if (context != null) {
            // Modes with no results are skipped, so no per-mode event is sent for a zero count.
            if (counter.nbTc > 0) {
                riModeResultNumberCount(context, MODE.TC, counter.nbTc);
            }
            if (counter.nbWalk > 0) {
                riModeResultNumberCount(context, MODE.PIETON, counter.nbWalk);
            }
            if (counter.nbVelib > 0) {
                riModeResultNumberCount(context, MODE.VELIB, counter.nbVelib);
            }
            if (counter.nbKlaxit > 0) {
                riModeResultNumberCount(context, MODE.KLAXIT, counter.nbKlaxit);
            }
            if (counter.nbCityscoot > 0) {
                riModeResultNumberCount(context, MODE.CITYSCOOT, counter.nbCityscoot);
            }

            // The total is checked separately, so an empty counter logs nothing at all.
            int nbDistinctsResults = counter.getTotal();
            if (nbDistinctsResults > 0) {
                riResultNumberCount(context, nbDistinctsResults);
            }
        }
    }

    /**
     * Maps the mode to its own event name, then repeats that event instead of attaching a count
     * parameter.
     */
    private static void riModeResultNumberCount(Context context, MODE mode, int nbResults) {
        if (context != null) {
            // The empty starting value lets the isEmpty check below skip logging if no case
            // matches the mode.
            String tag = "";
            switch (mode) {
                case PIETON:
                    tag = context.getResources().getString(R.string.firebase_ri_walk_number_count_tag);
                    break;
                case TC:
                    tag = context.getResources().getString(R.string.firebase_ri_tc_number_count_tag);
                    break;
                case VELIB:
                    tag = context.getResources().getString(R.string.firebase_ri_velib_number_count_tag);
                    break;
                case KLAXIT:
                    tag = context.getResources().getString(R.string.firebase_ri_klaxit_number_count_tag);
                    break;
                case CITYSCOOT:
                    tag = context.getResources().getString(R.string.firebase_ri_cityscoot_number_count_tag);
                    break;

            }

            // One event is logged per result of this mode
            if (!tag.isEmpty()) {
                // nbResults of 3 sends three identical events, while zero or a negative value
                // sends none.
                for (int i = 0; i < nbResults; i++) {
                    FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
                }
            }
        }
    }

    /**
     * The partner string goes into the bundle as given, so a null or empty value is sent without
     * any check.
     */
    public static void partenairePoiCount(Context context, String partenaire) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_partenaire_poi_count_tag);
            Bundle bundle = new Bundle();
            bundle.putString(PARTENAIRE, partenaire);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, bundle);
        }
    }

    public static void partenairePlusCount(Context context, String partenaire) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_partenaire_plus_count_tag);
            Bundle bundle = new Bundle();
            bundle.putString(PARTENAIRE, partenaire);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, bundle);
        }
    }

    public static void navigoLabClickMenuTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_navigolab_menu_btn_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void navigoLabFAQClickTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_navigolab_faq_btn_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void navigoLabDLClickTotalCount(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_navigolab_dl_btn_count_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    public static void migrationPopInButtonClick(Context context) {
        if (context != null) {
            String tag =
                    context.getResources().getString(R.string.firebase_migration_popin_button_click_tag);
            FirebaseAnalyticsUtil.tagLogEvent(context, tag, null);
        }
    }

    // --- SUB-CLASS

    public enum MODE {
        /**
         * Each constant carries a lowercase tagName. The switches in this class branch on the
         * constants themselves and do not read tagName.
         */
        TC("tc"), VELIB("velib"), KLAXIT("klaxit"), CITYSCOOT("cityscoot"), PIETON("pieton");

        public final String tagName;

        MODE(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Accumulates how many route results fall into each mode, for riResultCountFromCounter to
     * report. The counts are private but are read directly by the enclosing helper.
     */
    public static class ModeCounter {

        private int nbTc;
        private int nbVelib;
        private int nbWalk;
        private int nbKlaxit;
        private int nbCityscoot;

        public ModeCounter() {
            nbTc = 0;
            nbVelib = 0;
            nbWalk = 0;
            nbKlaxit = 0;
            nbCityscoot = 0;
        }

        /**
         * Zeroes all five counts. Without calling it between searches, results from earlier
         * increment calls would be logged again.
         */
        public void reset() {
            nbTc = 0;
            nbWalk = 0;
            nbVelib = 0;
            nbKlaxit = 0;
            nbCityscoot = 0;
        }

        /**
         * Adds one to the matching count for each element. Neither the array, nor any element, nor
         * any getMode result may be null, since switching on a null enum throws
         * NullPointerException. Example: results with modes TC, TC and PIETON raise nbTc by 2 and
         * nbWalk by 1, on top of any earlier counts.
         */
        public void increment(GenericRiInformation[] genericRiInformations) {
            MODE mode;
            for (GenericRiInformation genericRiInformation : genericRiInformations) {
                mode = genericRiInformation.getMode();
                switch (mode) {
                    case PIETON:
                        nbWalk++;
                        break;
                    case TC:
                        nbTc++;
                        break;
                    case VELIB:
                        nbVelib++;
                        break;
                    case KLAXIT:
                        nbKlaxit++;
                        break;
                    case CITYSCOOT:
                        nbCityscoot++;
                        break;
                }
            }
        }

        /**
         * Every MODE constant has a case in increment, so this sum equals the number of elements
         * passed in since construction or the last reset.
         */
        public int getTotal() {
            return nbTc + nbWalk + nbVelib + nbKlaxit + nbCityscoot;
        }

    }

}
