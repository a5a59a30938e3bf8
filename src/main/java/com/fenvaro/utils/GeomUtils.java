package com.fenvaro.utils;

/**
 * This class offers utility functions for pitch/yaw conversions.
 */
public class GeomUtils {

    /*
     * Scale applied to angles computed from a distance.
     */
    private final static float SCALE_FACTOR = 1.5f;

    /**
     * Converts a distance into an angle, capped to [-constraintDim, constraintDim].
     *
     * @param distance      how much distance wrt unshifted center
     * @param sceneLength   height or width in 3d space
     * @param constraintDim longitude or latitude constraint
     * @return capped angle value of the distance
     */
    private static float clampAngle(float distance, float sceneLength, float constraintDim) {
        // For example, distance 100, sceneLength 1000 and constraint 90 give 100*90/1000*1.5 =
        // 13.5. A sceneLength of 0 yields ±constraintDim, or NaN if distance is also 0.
        float samplingAngle= distance * constraintDim/sceneLength*SCALE_FACTOR;
        if (samplingAngle < -constraintDim) return -constraintDim;
        else if (samplingAngle>constraintDim) return constraintDim;
        else return samplingAngle;
    }

    /**
     * Cap a value between its min and max values.
     *
     * @param value value to cap
     * @param lowerBoundAngle lower bound angle
     * @param upperBoundAngle upper bound angle
     * @return a value capped between lowerBoundAngle and upperBoundAngle
     */
    public static float boundSignedAngle( float value , float lowerBoundAngle, float upperBoundAngle) {

        if (value < lowerBoundAngle) {
            return lowerBoundAngle;
        } else if (value>upperBoundAngle) {
            return upperBoundAngle;
        } else {
            return value;
        }

    }

    public static float getPitchFromDistance(int bitmapDisplayHeight,float deltaY,float latitudeConstraint)
    {
        // Negated, so a positive deltaY gives a negative pitch.
        return clampAngle(-deltaY, bitmapDisplayHeight, latitudeConstraint);
    }

    public static float getYawFromDistance(int bitmapDisplayWidth,int width, float deltaX, float longititutdeConstraint)
    {

        // The bound scales by display width over view width: width 1000, display 2000 and
        // constraint 180 allow ±360.
        return clampAngle(-deltaX, bitmapDisplayWidth, longititutdeConstraint * ((float) bitmapDisplayWidth / (float) width));
    }
    public static float normaliseToSignedAngle(float yaw) {

        // Wraps only once: [0,360] maps to (-180,180], while 540 becomes 180 and negative input is
        // returned unchanged.
        if (yaw > 180.0f) {
            yaw = yaw - 360.0f; // the other direction around
        }

        return yaw;

    }

    /**
     * Given a yaw value , ensure that it is within a [0-360] unsigned angle range (instead of the
     * classic [-180,+180] range).
     *
     * @param yaw angle to normalise
     * @return the angle in [0-360]
     */
    public static float normaliseToUnsignedAngle(float yaw) {
        // Note: Java does not handle negative modulos the way one might like it, to convert to signed
        // angles for bounds checking
        yaw = yaw % 360.0f;
        // % keeps the dividend's sign, so -90 % 360 = -90, which is shifted to 270.
        if (yaw < 0.0f) {
            return yaw + 360.0f;
        } else {
            return yaw;
        }
    }
}
