package fr.bramero.mobile.bo;

import android.support.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RATPAppVersion implements Comparable<RATPAppVersion> {

    private final int majorVersion;
    private final int upperMediumVersion;
    private final int lowerMediumVersion;
    private final int minorVersion;

    public RATPAppVersion() {
        this.majorVersion = 0;
        this.upperMediumVersion = 0;
        this.lowerMediumVersion = 0;
        this.minorVersion = 0;
    }

    public RATPAppVersion(String currentVersion) {
        // Splits on a literal dot. Trailing empty pieces are dropped, so "1.2." gives two parts,
        // and anything past a fourth part is ignored, so "1.2.3.4.5" loses the 5.
        String[] splitVersion = currentVersion.split("\\.");

        if (splitVersion.length > 0) {
            this.majorVersion = partToInt(splitVersion[0]);
        } else {
            this.majorVersion = 0;
        }

        if (splitVersion.length > 1) {
            this.upperMediumVersion = partToInt(splitVersion[1]);
        } else {
            this.upperMediumVersion = 0;
        }

        if (splitVersion.length > 2) {
            this.lowerMediumVersion = partToInt(splitVersion[2]);
        } else {
            this.lowerMediumVersion = 0;
        }

        if (splitVersion.length > 3) {
            this.minorVersion = partToInt(splitVersion[3]);
        } else {
            this.minorVersion = 0;
        }
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getUpperMediumVersion() {
        return upperMediumVersion;
    }

    public int getLowerMediumVersion() {
        return lowerMediumVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * "12" gives 12, "3b" gives 3 through the regex path, "b4c5" gives 4 (first digit run only)
     * and "rc" gives 0. A digit run too large for an int still throws NumberFormatException from
     * the inner parse.
     */
    protected int partToInt(String part) {
        int partInt;
        try {
            partInt = Integer.parseInt(part);
        } catch (NumberFormatException e) { // Catch this if there is any text in the version like "b"
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(part);
            if (m.find()) {
                String result = m.group();
                partInt = Integer.parseInt(result);
            } else {
                partInt = 0;
            }
        }
        return partInt;
    }

    @Override
    public int compareTo(@NonNull RATPAppVersion otherVersion) {
        // Starts at 1, so a null argument, or the first differing component being larger here,
        // returns 1 without further checks.
        int toReturn = 1;

        if ((otherVersion != null)
                && (majorVersion <= otherVersion.majorVersion)) {

            if (majorVersion < otherVersion.majorVersion) {
                toReturn = -1;
            } else if (upperMediumVersion <= otherVersion.upperMediumVersion) {

                if (upperMediumVersion < otherVersion.upperMediumVersion) {
                    toReturn = -1;
                } else {

                    if (lowerMediumVersion <= otherVersion.lowerMediumVersion) {
                        if (lowerMediumVersion < otherVersion.lowerMediumVersion) {
                            toReturn = -1;
                        } else if (minorVersion <= otherVersion.minorVersion) {
                            toReturn = minorVersion < otherVersion.minorVersion ? -1 : 0;
                        }
                    }

                }
            }


        }

        return toReturn;
    }
}
