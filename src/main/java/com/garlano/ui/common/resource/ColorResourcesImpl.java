/*
 * Supplies the presentation layer's ColorResources interface with Android color resource IDs, so
 * code that only knows the interface can ask for a color role without depending on this UI module.
 * Each getter returns an R.color identifier, not an ARGB value, so the caller has to resolve it
 * through Android resources before drawing. The getters fall into two groups: palette primitives
 * and named tokens.
 */
package com.garlano.ui.common.resource;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.ColorResources;

/**
 * Maps each color role of ColorResources to a constant of the imported designsystem R. That
 * single-type import shadows com.garlano.ui.R of the same package, so every R in this
 * file is the design-system one. The class holds no state, and every getter returns a fixed value.
 */
@StabilityInferred(parameters = 1)
public final class ColorResourcesImpl implements ColorResources {

    public static final int $stable = 0;

    @Override
    public int getPrimitiveBlackBlack() {
        return R.color.rss_navigation_primitive_black_black;
    }

    @Override
    public int getPrimitiveGreen() {
        return R.color.rss_navigation_primitive_green;
    }

    @Override
    public int getPrimitiveNeutralGrey00() {
        return R.color.rss_navigation_primitive_neutral_grey00;
    }

    @Override
    public int getPrimitiveRed() {
        return R.color.rss_navigation_primitive_red;
    }

    @Override
    public int getPrimitiveWhite00() {
        // The role is named White00 but points at white_00_percent. Nothing checks that the role
        // name and the resource name agree, so renaming either one means editing this line.
        return R.color.rss_navigation_primitive_white_00_percent;
    }

    @Override
    public int getPrimitiveYellow() {
        return R.color.rss_navigation_primitive_yellow;
    }

    /**
     * The token getters below cover plain alert roles, alert roles prefixed Enable, and general
     * background, border and icon roles. Each returns its own differently named color.
     */
    @Override
    public int getTokenAlertBgPrimary() {
        return R.color.rss_navigation_token_alert_bg_primary;
    }

    @Override
    public int getTokenAlertBorderSecondary() {
        return R.color.rss_navigation_token_alert_border_secondary;
    }

    @Override
    public int getTokenAlertEnableBgPrimary() {
        return R.color.rss_navigation_token_alert_enable_bg_primary;
    }

    @Override
    public int getTokenAlertEnableBgSecondary() {
        return R.color.rss_navigation_token_alert_enable_bg_secondary;
    }

    @Override
    public int getTokenAlertEnableBorderSecondary() {
        return R.color.rss_navigation_token_alert_enable_border_secondary;
    }

    @Override
    public int getTokenAlertEnableTextPrimary() {
        return R.color.rss_navigation_token_alert_enable_text_primary;
    }

    @Override
    public int getTokenAlertEnableTextSecondary() {
        return R.color.rss_navigation_token_alert_enable_text_secondary;
    }

    @Override
    public int getTokenAlertTextPrimary() {
        return R.color.rss_navigation_token_alert_text_primary;
    }

    @Override
    public int getTokenAlertTextSecondary() {
        return R.color.rss_navigation_token_alert_text_secondary;
    }

    @Override
    public int getTokenBgPrimary() {
        return R.color.rss_navigation_token_bg_primary;
    }

    @Override
    public int getTokenBorderPrimary() {
        return R.color.rss_navigation_token_border_primary;
    }

    @Override
    public int getTokenIconPrimary() {
        return R.color.rss_navigation_token_icon_primary;
    }
}
