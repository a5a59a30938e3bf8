package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * A named palette of fixed colours with one shared instance. RssColor and TrafficSituationColor
 * copy several of these values as literals rather than referencing them, so a change here does not
 * reach them.
 */
@StabilityInferred(parameters = 1)
public final class SmartAlertColor {
    public static final int $stable = 0;

    @NotNull
    public static final SmartAlertColor INSTANCE = new SmartAlertColor();

    private static final long urbanBlue = ColorKt.Color(4278845570L);
    private static final long brightBlue = ColorKt.Color(4282012362L);
    private static final long neonYellow = ColorKt.Color(4294961254L);
    private static final long babyPink = ColorKt.Color(4294495172L);
    private static final long autumnBrown = ColorKt.Color(4289229916L);
    private static final long cloudGrey = ColorKt.Color(4293322470L);
    /**
     * The numeric suffixes here and on the black entries are part of the name only. Each is a
     * separate literal with top byte 0xFF, fully opaque, not a tint computed from its base colour.
     */
    private static final long urbanBlue70 = ColorKt.Color(4283714983L);
    private static final long urbanBlue50 = ColorKt.Color(4286873792L);
    private static final long urbanBlue30 = ColorKt.Color(4290097881L);
    private static final long urbanBlue10 = ColorKt.Color(4293453811L);
    private static final long cadmiumRed = ColorKt.Color(4293077030L);
    private static final long carrotOrange = ColorKt.Color(4293423104L);
    private static final long forestGreen = ColorKt.Color(4278223187L);
    private static final long carrotOrange10 = ColorKt.Color(4294832613L);
    private static final long cadmiumRed10 = ColorKt.Color(4294765289L);
    private static final long forestGreen10 = ColorKt.Color(4293325550L);
    private static final long skyBlue = ColorKt.Color(4283077864L);
    private static final long rainPurple = ColorKt.Color(4288556729L);
    private static final long black = ColorKt.Color(4278190080L);
    private static final long black90 = ColorKt.Color(4279900698L);
    private static final long black70 = ColorKt.Color(4282335039L);
    private static final long black60 = ColorKt.Color(4284900966L);
    private static final long black50 = ColorKt.Color(4286545791L);
    private static final long black30 = ColorKt.Color(4289967027L);
    private static final long black15 = ColorKt.Color(4292401368L);
    private static final long black09 = ColorKt.Color(4293256677L);
    private static final long black04 = ColorKt.Color(4294243572L);
    private static final long black02 = ColorKt.Color(4294638330L);
    private static final long white = ColorKt.Color(4294967295L);
    /**
     * These four are int literals below 2^31, so their alpha byte is under 0x80 and the colour is
     * partly see-through. For example, 1358954495 = 0x50FFFFFF: alpha 0x50, and colour bytes
     * 0xFFFFFF, the same as white. Only the alpha byte differs between them.
     */
    private static final long white70 = ColorKt.Color(1895825407);
    private static final long white50 = ColorKt.Color(1358954495);
    private static final long white30 = ColorKt.Color(822083583);
    private static final long white10 = ColorKt.Color(285212671);
    /**
     * 16777215 = 2^24 − 1 puts zero in the alpha byte, so this draws nothing whatever the colour
     * bytes hold.
     */
    private static final long transparent = ColorKt.Color(16777215);

    private SmartAlertColor() {
    }

    public final long getUrbanBlue_0d7_KjU() {
        return urbanBlue;
    }

    public final long getBrightBlue_0d7_KjU() {
        return brightBlue;
    }

    public final long getNeonYellow_0d7_KjU() {
        return neonYellow;
    }

    public final long getBabyPink_0d7_KjU() {
        return babyPink;
    }

    public final long getAutumnBrown_0d7_KjU() {
        return autumnBrown;
    }

    public final long getCloudGrey_0d7_KjU() {
        return cloudGrey;
    }

    public final long getUrbanBlue70_0d7_KjU() {
        return urbanBlue70;
    }

    public final long getUrbanBlue50_0d7_KjU() {
        return urbanBlue50;
    }

    public final long getUrbanBlue30_0d7_KjU() {
        return urbanBlue30;
    }

    public final long getUrbanBlue10_0d7_KjU() {
        return urbanBlue10;
    }

    public final long getCadmiumRed_0d7_KjU() {
        return cadmiumRed;
    }

    public final long getCarrotOrange_0d7_KjU() {
        return carrotOrange;
    }

    public final long getForestGreen_0d7_KjU() {
        return forestGreen;
    }

    public final long getCarrotOrange10_0d7_KjU() {
        return carrotOrange10;
    }

    public final long getCadmiumRed10_0d7_KjU() {
        return cadmiumRed10;
    }

    public final long getForestGreen10_0d7_KjU() {
        return forestGreen10;
    }

    public final long getSkyBlue_0d7_KjU() {
        return skyBlue;
    }

    public final long getRainPurple_0d7_KjU() {
        return rainPurple;
    }

    public final long getBlack_0d7_KjU() {
        return black;
    }

    public final long getBlack90_0d7_KjU() {
        return black90;
    }

    public final long getBlack70_0d7_KjU() {
        return black70;
    }

    public final long getBlack60_0d7_KjU() {
        return black60;
    }

    public final long getBlack50_0d7_KjU() {
        return black50;
    }

    public final long getBlack30_0d7_KjU() {
        return black30;
    }

    public final long getBlack15_0d7_KjU() {
        return black15;
    }

    public final long getBlack09_0d7_KjU() {
        return black09;
    }

    public final long getBlack04_0d7_KjU() {
        return black04;
    }

    public final long getBlack02_0d7_KjU() {
        return black02;
    }

    public final long getWhite_0d7_KjU() {
        return white;
    }

    public final long getWhite70_0d7_KjU() {
        return white70;
    }

    public final long getWhite50_0d7_KjU() {
        return white50;
    }

    public final long getWhite30_0d7_KjU() {
        return white30;
    }

    public final long getWhite10_0d7_KjU() {
        return white10;
    }

    public final long getTransparent_0d7_KjU() {
        return transparent;
    }
}
