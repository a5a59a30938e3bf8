/*
 * Declares int color values that an implementation must supply. There are two groups: primitive
 * palette colors, and token colors for icons, backgrounds, borders and alert text. The alert
 * tokens come in a default set and an "enable" set.
 */
package com.garlano.present.common.resource;

public interface ColorResources {
    public int getPrimitiveGreen();

    public int getPrimitiveRed();

    public int getPrimitiveYellow();

    public int getPrimitiveBlackBlack();

    public int getPrimitiveWhite00();

    public int getPrimitiveNeutralGrey00();

    /**
     * From here on the getters are tokens named by their role rather than by their hue.
     */
    public int getTokenIconPrimary();

    public int getTokenBgPrimary();

    public int getTokenBorderPrimary();

    public int getTokenAlertBgPrimary();

    public int getTokenAlertBorderSecondary();

    public int getTokenAlertTextPrimary();

    public int getTokenAlertTextSecondary();

    public int getTokenAlertEnableBgPrimary();

    public int getTokenAlertEnableBgSecondary();

    public int getTokenAlertEnableBorderSecondary();

    public int getTokenAlertEnableTextPrimary();

    public int getTokenAlertEnableTextSecondary();
}
