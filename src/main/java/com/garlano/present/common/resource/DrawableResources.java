/*
 * Groups drawable lookups into nested interfaces, one per area of the interface: common controls,
 * voice modes, road and maneuver signs, alerts, map layers and the timeline. Each getter returns
 * an int, and the implementing class decides its value. The outer class holds no state and serves
 * only as a namespace. A class may implement several of these interfaces at once.
 */
package com.garlano.present.common.resource;

public final class DrawableResources {

    /**
     * General icons for saving, debugging, playback, route overview and recentering, GPS states,
     * contrast and lane state. getIcTrafficSignal is also declared in LayerDrawable, so a class
     * that implements both interfaces supplies one method that satisfies both.
     */
    public static interface CommonDrawable {
        public int getIcSave();
        public int getIcAndroid();

        public int getIcBug();
        public int getIcDev();
        public int getIcArrow();

        public int getIcArrowBack();

        public int getIcPause();
        public int getIcPlayArrow();

        public int getIcStop();

        public int getIcAlertIcon();

        public int getIcOverviewRoute();

        public int getIcRecenterRoute();

        public int getIcAddAlert();

        public int getIcTrafficSignal();

        public int getIcReduceSpeed();

        public int getIcIncreaseSpeed();

        public int getIcGpsFixed();

        public int getIcGpsAuto();
        public int getIcGpsOff();
        public int getIcContrast();
        public int getIcAndroidBlack24dp();
        public int getIcAddAlert24();

        /**
         * These two getters give the inactive and active forms of a lane marker.
         */
        public int getLaneInactive();
        public int getLaneActive();
    }


    /**
     * Twelve getters. Each of All, Alert and Mute appears under two word orders, VoiceX and
     * XVoice, and each has an Out and a Fill variant. An implementation must supply all twelve
     * even if it maps some of them to the same value.
     */
    public static interface VoiceDrawable {
        public int getIcAllVoiceOut();
        public int getIcAllVoiceFill();
        public int getIcAlertVoiceOut();
        public int getIcAlertVoiceFill();
        public int getIcMuteVoiceOut();
        public int getIcMuteVoiceFill();
        public int getIcVoiceAllOut();
        public int getIcVoiceAllFill();
        public int getIcVoiceAlertOut();
        public int getIcVoiceAlertFill();
        public int getIcVoiceMuteOut();
        public int getIcVoiceMuteFill();
    }

    /**
     * Road and maneuver images: ferry, tunnel, toll, bridge, roadworks, departure and arrival
     * points, keep-left and keep-right, ramp entries and exits, roundabout exits and turn
     * directions of soft, normal, hard and U-turn strength.
     */
    public static interface RoadDrawable {
        public int getIcInsideTheFerry();

        public int getIcOutsideTheFerry();

        public int getIcContinue();

        public int getIcApproachingItsDestination();

        public int getIcMountainRoad();

        public int getIcGetOutInTheCar();

        public int getIcGettingIntoTheCar();
        public int getIcBicycleAndTerminal();
        public int getIcRoadworks();
        public int getIcFerry();

        public int getIcBugReport24();
        public int getIcContrast24dp();

        public int getIcToll();

        public int getIcTunnel();
        public int getIcTunnelOff();

        public int getIcBridge();

        public int getIcDeparturePoint();

        /**
         * The placeholder image is available for maneuvers that have no specific image of their
         * own.
         */
        public int getIcRoadPlaceholder();
        public int getIcRoadKeepLeft();
        public int getIcRoadKeepRight();
        public int getIcRoadRampExitLeft();
        public int getIcRoadRampExitRight();
        public int getIcRoadRampEntryLeft();
        public int getIcRoadRampEntryRight();
        public int getIcRoadRoundAboutRight();
        public int getIcRoadRoundAboutLeft();
        public int getIcRoadRoundAboutUturn();
        public int getIcRoadRoundAboutStraight();
        public int getIcRoadRoundAboutLeftHard();
        public int getIcRoadRoundAboutRightHard();
        public int getIcRoadRoundAboutLeftSoft();
        public int getIcRoadRoundAboutRightSoft();


        public int getIcDirectionLeft();
        public int getIcDirectionRight();
        public int getIcDirectionLeftSoft();
        public int getIcDirectionRightSoft();
        public int getIcDirectionLeftHard();
        public int getIcDirectionRightHard();

        public int getIcDirectionLeftUturn();

        public int getIcDirectionRightUturn();

        public int getIcArrivalPoint();


        /**
         * The numbered roundabout images run from 1 to 6 with no others, so any caller that picks
         * one by index has to stay inside that range.
         */
        public int getIcRoundAbout1();

        public int getIcRoundAbout2();
        public int getIcRoundAbout3();

        public int getIcRoundAbout4();

        public int getIcRoundAbout5();
        public int getIcRoundAbout6();

    }

    /**
     * Alert images for control, traffic changes, the ZFE, carpool, a new itinerary, arrival and an
     * error image. It also holds one image for each of the five transport modes, which match the
     * transport strings in StringResources.AlertStrings.
     */
    public static interface AlertDrawable {
        public int getAlertControl();
        public int getAlertTrafficUpdate();

        public int getAlertOops();

        public int getAlertTrafficReduced();

        public int getAlertTrafficIncreased();

        public int getAlertZfe();

        public int getAlertCarpool();

        public int getAlertNewItinerary();

        public int getAlertArrival();

        public int getAlertTransportBike();
        public int getAlertTransportMotorBike();
        public int getAlertTransportWalk();
        public int getAlertTransportScooter();
        public int getAlertTransportCar();
    }


    /**
     * Images for map symbols. Their names parallel the symbol layer ids in RouteConstants: arrow
     * head and its casing, finish pin, small and large control pins and traffic signals.
     */
    public static interface LayerDrawable {

        public int getIcArrowHead();

        public int getIcFinishPin();

        public int getIcControlSmallPin();
        public int getIcControlLargePin();
        public int getIcArrowHeadCasing();
        public int getIcTrafficSignal();
    }

    /**
     * The timeline needs three markers: one for the current position, one for a stop and one for
     * the arrival.
     */
    public static interface TimelineDrawable {
        public int getTimelineCurrent();
        public int getTimelineArrival();
        public int getTimelineStop();
    }

}
