/*
 * Implements DrawableResources.RoadDrawable by mapping each road-guidance role to a design-system
 * drawable ID: turn directions, ramps, roundabouts, ferries, tunnels, tolls and similar. Every
 * getter is a single return of a fixed R.drawable field, so the class holds no state and the order
 * of calls does not matter. Most roles form families that cross a side, left or right, with an
 * intensity. A new variant therefore needs both a matching drawable and its own getter to keep a
 * family complete.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class RoadDrawableImpl implements DrawableResources.RoadDrawable {

    public static final int $stable = 0;

    @Override
    public int getIcApproachingItsDestination() {
        return R.drawable.ic_approaching_its_destination;
    }

    @Override
    public int getIcArrivalPoint() {
        return R.drawable.ic_arrival_point;
    }

    @Override
    public int getIcBicycleAndTerminal() {
        return R.drawable.ic_bicycle_and_terminal;
    }

    @Override
    public int getIcBridge() {
        return R.drawable.ic_bridge;
    }

    /**
     * These two are not road symbols. They return the same drawables as
     * CommonDrawableImpl.getIcBug and getIcContrast.
     */
    @Override
    public int getIcBugReport24() {
        return R.drawable.ic_bug_report_24;
    }

    @Override
    public int getIcContinue() {
        return R.drawable.ic_continue;
    }

    @Override
    public int getIcContrast24dp() {
        return R.drawable.ic_contrast_24dp;
    }

    @Override
    public int getIcDeparturePoint() {
        return R.drawable.ic_departure_point;
    }

    /**
     * The direction getters pair a side with an intensity. The plain name gives the basic turn,
     * and each of the Hard, Soft and Uturn suffixes selects its own drawable; for example,
     * getIcDirectionLeftHard returns ic_direction_left_hard.
     */
    @Override
    public int getIcDirectionLeft() {
        return R.drawable.ic_direction_left;
    }

    @Override
    public int getIcDirectionLeftHard() {
        return R.drawable.ic_direction_left_hard;
    }

    @Override
    public int getIcDirectionLeftSoft() {
        return R.drawable.ic_direction_left_soft;
    }

    @Override
    public int getIcDirectionLeftUturn() {
        return R.drawable.ic_direction_left_uturn;
    }

    @Override
    public int getIcDirectionRight() {
        return R.drawable.ic_direction_right;
    }

    @Override
    public int getIcDirectionRightHard() {
        return R.drawable.ic_direction_right_hard;
    }

    @Override
    public int getIcDirectionRightSoft() {
        return R.drawable.ic_direction_right_soft;
    }

    @Override
    public int getIcDirectionRightUturn() {
        return R.drawable.ic_direction_right_uturn;
    }

    @Override
    public int getIcFerry() {
        return R.drawable.ic_ferry;
    }

    /**
     * The two car getters and the three ferry getters each map to a drawable of their own, and
     * none is shared with another role in this class.
     */
    @Override
    public int getIcGetOutInTheCar() {
        return R.drawable.ic_get_out_in_the_car;
    }

    @Override
    public int getIcGettingIntoTheCar() {
        return R.drawable.ic_getting_into_the_car;
    }

    @Override
    public int getIcInsideTheFerry() {
        return R.drawable.ic_inside_the_ferry;
    }

    @Override
    public int getIcMountainRoad() {
        return R.drawable.ic_mountain_road;
    }

    @Override
    public int getIcOutsideTheFerry() {
        return R.drawable.ic_outside_the_ferry;
    }

    @Override
    public int getIcRoadKeepLeft() {
        return R.drawable.ic_road_keep_left;
    }

    @Override
    public int getIcRoadKeepRight() {
        return R.drawable.ic_road_keep_right;
    }

    /**
     * The placeholder role has a drawable of its own instead of reusing one of the road symbols.
     */
    @Override
    public int getIcRoadPlaceholder() {
        return R.drawable.ic_road_placeholder;
    }

    /**
     * The ramp getters cover entry and exit on each side, four drawables in all. Each is named so
     * that getIcRoadRampExitLeft returns ic_road_ramp_exit_left, and the other three follow the
     * same pattern.
     */
    @Override
    public int getIcRoadRampEntryLeft() {
        return R.drawable.ic_road_ramp_entry_left;
    }

    @Override
    public int getIcRoadRampEntryRight() {
        return R.drawable.ic_road_ramp_entry_right;
    }

    @Override
    public int getIcRoadRampExitLeft() {
        return R.drawable.ic_road_ramp_exit_left;
    }

    @Override
    public int getIcRoadRampExitRight() {
        return R.drawable.ic_road_ramp_exit_right;
    }

    /**
     * The ic_road_round_about family follows the direction scheme above but adds Straight and
     * keeps a single Uturn, giving eight drawables. These are Left, LeftHard, LeftSoft, Right,
     * RightHard, RightSoft, Straight and Uturn.
     */
    @Override
    public int getIcRoadRoundAboutLeft() {
        return R.drawable.ic_road_round_about_left;
    }

    @Override
    public int getIcRoadRoundAboutLeftHard() {
        return R.drawable.ic_road_round_about_left_hard;
    }

    @Override
    public int getIcRoadRoundAboutLeftSoft() {
        return R.drawable.ic_road_round_about_left_soft;
    }

    @Override
    public int getIcRoadRoundAboutRight() {
        return R.drawable.ic_road_round_about_right;
    }

    @Override
    public int getIcRoadRoundAboutRightHard() {
        return R.drawable.ic_road_round_about_right_hard;
    }

    @Override
    public int getIcRoadRoundAboutRightSoft() {
        return R.drawable.ic_road_round_about_right_soft;
    }

    @Override
    public int getIcRoadRoundAboutStraight() {
        return R.drawable.ic_road_round_about_straight;
    }

    @Override
    public int getIcRoadRoundAboutUturn() {
        return R.drawable.ic_road_round_about_uturn;
    }

    @Override
    public int getIcRoadworks() {
        return R.drawable.ic_roadworks;
    }

    /**
     * The numbered getters form a separate family, ic_round_about_1 through ic_round_about_6. The
     * digit in each method name selects the drawable with the same digit.
     */
    @Override
    public int getIcRoundAbout1() {
        return R.drawable.ic_round_about_1;
    }

    @Override
    public int getIcRoundAbout2() {
        return R.drawable.ic_round_about_2;
    }

    @Override
    public int getIcRoundAbout3() {
        return R.drawable.ic_round_about_3;
    }

    @Override
    public int getIcRoundAbout4() {
        return R.drawable.ic_round_about_4;
    }

    @Override
    public int getIcRoundAbout5() {
        return R.drawable.ic_round_about_5;
    }

    @Override
    public int getIcRoundAbout6() {
        return R.drawable.ic_round_about_6;
    }

    @Override
    public int getIcToll() {
        return R.drawable.ic_toll;
    }

    @Override
    public int getIcTunnel() {
        return R.drawable.ic_tunnel;
    }

    /**
     * The tunnel role has an on form and an off form, each backed by its own drawable.
     */
    @Override
    public int getIcTunnelOff() {
        return R.drawable.ic_tunnel_off;
    }
}
