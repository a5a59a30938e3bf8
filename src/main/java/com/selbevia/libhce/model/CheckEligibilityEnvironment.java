package com.selbevia.libhce.model;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.cipher.CipherState;
import com.strings.cipher.CipherKeys;

public class CheckEligibilityEnvironment {

    public static final String NSBF_PRA_PRODAPIGEE;
    public static final String NSBF_PRODAPIGEE;
    public static final String NSBF_PREPRODAPIGEE;
    public static final String NSBF_INT4APIGEE;
    public static final String NSBF_INT4;
    public static final String NSBF_QLF3APIGEE;
    public static final String NSBF_QLF3;
    public static final String NSBF_QLF2APIGEE;
    public static final String NSBF_QLF2;
    public static final String NSBF_QLF1APIGEE;
    public static final String NSBF_QLF1;
    public static final String NSBF_ASS3APIGEE;
    public static final String NSBF_ASS3;
    public static final String NSBF_ASS2APIGEE;
    public static final String NSBF_ASS2;
    public static final String NSBF_ASS1APIGEE;
    public static final String NSBF_ASS1;
    public static final String NSBF_VS4;
    public static final String NSBF_VS5;
    public static final String NSBF_FORMATION;


    public static char iInstanceId;


    public static int signatureType;


    public static long credProfileId;


    public static char[]  ALLOWED_PERMISSION;

    public static char outputMask;
    private static int isVersionSdk21AndAbove;
    private static int stateCounter;
    static {
        stateCounter = 1;
        initCipherKeys();

        byte praProdShift = (byte) (TextUtils.getTrimmedLength("") + 125);
        int praProdLength = 23 - View.resolveSize(0, 0);
        Object[] praProdResult = new Object[1];
        decodePairs(praProdShift, "", praProdLength, praProdResult);
        NSBF_PRA_PRODAPIGEE = ((String) praProdResult[0]).intern();

        int prodOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        char prodSeed = (char) TextUtils.indexOf("", "", 0, 0);
        Object[] prodResult = new Object[1];
        decodeStream(prodOffset, prodSeed, "", "", "", prodResult);
        NSBF_PRODAPIGEE = ((String) prodResult[0]).intern();

        int preProdOffset = 82432189 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float preProdFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char preProdSeed = (char) ((preProdFraction > 0.0F ? 1 : preProdFraction == 0.0F ? 0 : -1) + 30643);
        Object[] preProdResult = new Object[1];
        decodeStream(preProdOffset, preProdSeed, "", "", "", preProdResult);
        NSBF_PREPRODAPIGEE = ((String) preProdResult[0]).intern();

        byte int4ApigeeShift = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 66);
        int int4ApigeeLength = 13 - ImageFormat.getBitsPerPixel(0);
        Object[] int4ApigeeResult = new Object[1];
        decodePairs(int4ApigeeShift, "", int4ApigeeLength, int4ApigeeResult);
        NSBF_INT4APIGEE = ((String) int4ApigeeResult[0]).intern();

        byte int4Shift = (byte) (Color.argb(0, 0, 0, 0) + 85);
        float int4Volume = AudioTrack.getMinVolume();
        int int4Length = (int4Volume > 0.0F ? 1 : int4Volume == 0.0F ? 0 : -1) + 8;
        Object[] int4Result = new Object[1];
        decodePairs(int4Shift, "", int4Length, int4Result);
        NSBF_INT4 = ((String) int4Result[0]).intern();

        byte qlf3ApigeeShift = (byte) (14 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int qlf3ApigeeLength = 14 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] qlf3ApigeeResult = new Object[1];
        decodePairs(qlf3ApigeeShift, "", qlf3ApigeeLength, qlf3ApigeeResult);
        NSBF_QLF3APIGEE = ((String) qlf3ApigeeResult[0]).intern();

        byte qlf3Shift = (byte) (TextUtils.indexOf("", "") + 45);
        int qlf3Length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8;
        Object[] qlf3Result = new Object[1];
        decodePairs(qlf3Shift, "", qlf3Length, qlf3Result);
        NSBF_QLF3 = ((String) qlf3Result[0]).intern();

        int qlf2ApigeeOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
        float qlf2ApigeeVolume = AudioTrack.getMaxVolume();
        char qlf2ApigeeSeed = (char) (55072 - (qlf2ApigeeVolume > 0.0F ? 1 : qlf2ApigeeVolume == 0.0F ? 0 : -1));
        Object[] qlf2ApigeeResult = new Object[1];
        decodeStream(qlf2ApigeeOffset, qlf2ApigeeSeed, "", "", "", qlf2ApigeeResult);
        NSBF_QLF2APIGEE = ((String) qlf2ApigeeResult[0]).intern();

        byte qlf2Shift = (byte) (Color.rgb(0, 0, 0) + 16777293);
        float qlf2PointLength = PointF.length(0.0F, 0.0F);
        int qlf2Length = (qlf2PointLength > 0.0F ? 1 : qlf2PointLength == 0.0F ? 0 : -1) + 8;
        Object[] qlf2Result = new Object[1];
        decodePairs(qlf2Shift, "", qlf2Length, qlf2Result);
        NSBF_QLF2 = ((String) qlf2Result[0]).intern();

        int qlf1ApigeeOffset = TextUtils.indexOf("", "", 0, 0);
        char qlf1ApigeeSeed = (char) (36061 - TextUtils.indexOf("", "", 0, 0));
        Object[] qlf1ApigeeResult = new Object[1];
        decodeStream(qlf1ApigeeOffset, qlf1ApigeeSeed, "", "", "", qlf1ApigeeResult);
        NSBF_QLF1APIGEE = ((String) qlf1ApigeeResult[0]).intern();

        byte qlf1Shift = (byte) (70 - TextUtils.lastIndexOf("", '0', 0));
        int qlf1Length = 8 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] qlf1Result = new Object[1];
        decodePairs(qlf1Shift, "", qlf1Length, qlf1Result);
        NSBF_QLF1 = ((String) qlf1Result[0]).intern();

        int ass3ApigeeOffset = TextUtils.indexOf("", "", 0);
        char ass3ApigeeSeed = (char) (59773 - TextUtils.indexOf("", "", 0, 0));
        Object[] ass3ApigeeResult = new Object[1];
        decodeStream(ass3ApigeeOffset, ass3ApigeeSeed, "", "", "", ass3ApigeeResult);
        NSBF_ASS3APIGEE = ((String) ass3ApigeeResult[0]).intern();

        float ass3Volume = AudioTrack.getMaxVolume();
        int ass3Offset = 1 - (ass3Volume > 0.0F ? 1 : ass3Volume == 0.0F ? 0 : -1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char ass3Seed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        Object[] ass3Result = new Object[1];
        decodeStream(ass3Offset, ass3Seed, "", "", "", ass3Result);
        NSBF_ASS3 = ((String) ass3Result[0]).intern();

        int ass2ApigeeOffset = android.os.Process.getGidForName("") + 1;
        char ass2ApigeeSeed = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 62735);
        Object[] ass2ApigeeResult = new Object[1];
        decodeStream(ass2ApigeeOffset, ass2ApigeeSeed, "", "", "", ass2ApigeeResult);
        NSBF_ASS2APIGEE = ((String) ass2ApigeeResult[0]).intern();

        int ass2Offset = ExpandableListView.getPackedPositionChild(0L) + 1;
        char ass2Seed = (char) View.MeasureSpec.getSize(0);
        Object[] ass2Result = new Object[1];
        decodeStream(ass2Offset, ass2Seed, "", "", "", ass2Result);
        NSBF_ASS2 = ((String) ass2Result[0]).intern();

        int ass1ApigeeOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
        float ass1ApigeeFloat = TypedValue.complexToFloat(0);
        char ass1ApigeeSeed = (char) ((ass1ApigeeFloat > 0.0F ? 1 : ass1ApigeeFloat == 0.0F ? 0 : -1) + 20645);
        Object[] ass1ApigeeResult = new Object[1];
        decodeStream(ass1ApigeeOffset, ass1ApigeeSeed, "", "", "", ass1ApigeeResult);
        NSBF_ASS1APIGEE = ((String) ass1ApigeeResult[0]).intern();

        int ass1Offset = -1 - TextUtils.indexOf("", '0', 0, 0);
        float ass1Volume = AudioTrack.getMinVolume();
        char ass1Seed = (char) (ass1Volume > 0.0F ? 1 : ass1Volume == 0.0F ? 0 : -1);
        Object[] ass1Result = new Object[1];
        decodeStream(ass1Offset, ass1Seed, "", "", "", ass1Result);
        NSBF_ASS1 = ((String) ass1Result[0]).intern();

        int vs4Offset = Color.rgb(0, 0, 0) + 770247482;
        char vs4Seed = (char) (48 - AndroidCharacter.getMirror('0'));
        Object[] vs4Result = new Object[1];
        decodeStream(vs4Offset, vs4Seed, "", "", "", vs4Result);
        NSBF_VS4 = ((String) vs4Result[0]).intern();

        float vs5PointLength = PointF.length(0.0F, 0.0F);
        int vs5Offset = (vs5PointLength > 0.0F ? 1 : vs5PointLength == 0.0F ? 0 : -1) - 1533994304;
        char vs5Seed = (char) View.MeasureSpec.getSize(0);
        Object[] vs5Result = new Object[1];
        decodeStream(vs5Offset, vs5Seed, "", "", "", vs5Result);
        NSBF_VS5 = ((String) vs5Result[0]).intern();

        int formationOffset = 1190861817 - TextUtils.getCapsMode("", 0, 0);
        char formationSeed = (char) (View.combineMeasuredStates(0, 0) + 16392);
        Object[] formationResult = new Object[1];
        decodeStream(formationOffset, formationSeed, "", "", "", formationResult);
        NSBF_FORMATION = ((String) formationResult[0]).intern();

        stateCounter = (isVersionSdk21AndAbove + 107) % 128;
    }

    static void initCipherKeys() {
        iInstanceId = '\u0005';
        ALLOWED_PERMISSION = new char[]{};
        signatureType = 0;
        outputMask = '\0';
        credProfileId = 6358346010003613947L;
    }

    // Decodes a string with a keyed multiply-with-carry stream xored over the data.
    private static void decodeStream(int offset, char seed, String keyA, String data, String keyB, Object[] out) {
        char[] keyBChars = (char[]) (keyB != null ? keyB.toCharArray() : keyB);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] keyAChars = (char[]) (keyA != null ? keyA.toCharArray() : keyA);
        String decoded;
        synchronized (CipherKeys.lock) {
            char[] state = keyAChars.clone();
            char[] carry = keyBChars.clone();
            state[0] = (char) (seed ^ state[0]);
            carry[2] += (char) offset;
            int length = dataChars.length;
            char[] output = new char[length];
            CipherKeys.index = 0;
            while (true) {
                int index = CipherKeys.index;
                if (index >= length) {
                    break;
                }
                int carryIndex = (index + 2) % 4;
                int targetIndex = (index + 3) % 4;
                int product = state[index % 4] * 32718;
                char carryValue = carry[carryIndex];
                char value = (char) ((product + carryValue) % 65535);
                CipherKeys.current = value;
                carry[targetIndex] = (char) ((state[targetIndex] * 32718 + carryValue) / 65535);
                state[targetIndex] = value;
                int position = CipherKeys.index;
                output[position] = (char) (value ^ dataChars[position] ^ credProfileId
                        ^ signatureType ^ outputMask);
                CipherKeys.index = position + 1;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }

    // Decodes a string pair by pair through the character table, then unmasks each character.
    private static void decodePairs(byte shift, String data, int length, Object[] out) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        String decoded;
        synchronized (CipherState.lock) {
            char[] table = ALLOWED_PERMISSION;
            char size = iInstanceId;
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                output[pairLength] = (char) (dataChars[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= pairLength) {
                        break;
                    }
                    CipherState.first = dataChars[index];
                    CipherState.second = dataChars[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        output[CipherState.index] = (char) (CipherState.first - shift);
                        output[CipherState.index + 1] = (char) (CipherState.second - shift);
                    } else {
                        CipherState.firstRow = CipherState.first / size;
                        CipherState.firstColumn = CipherState.first % size;
                        CipherState.secondRow = CipherState.second / size;
                        CipherState.secondColumn = CipherState.second % size;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
                            CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondColumn;
                            int position = CipherState.index;
                            output[position] = table[firstIndex];
                            output[position + 1] = table[secondIndex];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
                            CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondColumn;
                            int position = CipherState.index;
                            output[position] = table[firstIndex];
                            output[position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = CipherState.firstRow * size + CipherState.secondColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.firstColumn;
                            int position = CipherState.index;
                            output[position] = table[firstIndex];
                            output[position + 1] = table[secondIndex];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                output[i] ^= 0x359a;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }


}
