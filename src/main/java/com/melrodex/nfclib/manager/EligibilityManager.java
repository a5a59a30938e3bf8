package com.melrodex.nfclib.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.melrodex.common.mobile.CapabilityProfileContextDto;
import com.melrodex.common.mobile.DeviceCapabilityProfile;
import com.melrodex.common.mobile.SECapabilityProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helps the user to actually identify a valid device environment
 */
public class EligibilityManager {

    /**
     * Check if OpenMobile is available; and this is the case, SEGate API is accessible.
     * This is the SDK 28 by default
     * @param context The context to check the OpenMobile library
     * @return {@code true} if the OpenMobile library is available
     */
    public static boolean hasOpenMobileAPI(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return EligibilityManager.hasSystemSharedLibraryInstalled(context, "org.simalliance.openmobileapi");
        }
        return true;
    }

    /**
     * Check if the defined library is present on the device
     * @param context The context to check the given library
     * @param libraryName The library name to check on the system device
     * @return {@code true} if the library is available
     */
    public static boolean hasSystemSharedLibraryInstalled(Context context, String libraryName) {
        if (!TextUtils.isEmpty(libraryName)) {
            String[] libraryList = context.getPackageManager().getSystemSharedLibraryNames();
            if (libraryList != null) {
                for (String name : libraryList) {
                    if (libraryName.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check if NFC is available on the device, meaning if the NFC and/or HCE feature is supported
     * @param context The context to check if NFC is supported
     * @return {@code true} if the physical device is available
     */
    public static boolean isNfcAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_NFC) || pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * Return all the capabilities of the Android NFC device environment
     * @param ctx The context to check if the NFC is available
     * @param nfcEnabled whether the SIM information is retrieved
     * @return Returns a contextualized object to retrieve the capability profile of the device environment
     */
    public CapabilityProfileContextDto getCapabilityProfile(Context ctx, boolean nfcEnabled){
        List<SECapabilityProfile> seCapabilityProfiles = new ArrayList<>();

        SECapabilityProfile seCapabilityProfile = getSEInfos(ctx, nfcEnabled);
        if(seCapabilityProfile != null){
            seCapabilityProfiles.add(seCapabilityProfile);
        }

        CapabilityProfileContextDto capabilityProfileContextDto = new CapabilityProfileContextDto();
        capabilityProfileContextDto.setDeviceCapabilityProfile(getDevicesInfos(ctx));
        capabilityProfileContextDto.setSeCapabilityProfiles(seCapabilityProfiles);

        return capabilityProfileContextDto;
    }

    /**
     * Retrieve all the environment information of the current device
     * @param ctx The context to serialize information
     * @return Returns the information such as OS name, model, manufacturer, etc...
     */
    public DeviceCapabilityProfile getDevicesInfos(Context ctx){
        DeviceCapabilityProfile devCapabilityProfile = new DeviceCapabilityProfile();

        devCapabilityProfile.setNfcSupport(isNfcAvailable(ctx));
        String fingerprint = Build.FINGERPRINT;
        Pattern pattern = Pattern.compile("^.*/((.*)/(.*)):.*$");
        Matcher match = pattern.matcher(fingerprint);

        if (match.matches()) {
            devCapabilityProfile.setOsFirmwareBuild(match.group(2));
        }

        devCapabilityProfile.setOsName("Android");
        devCapabilityProfile.setOsVersion(Build.VERSION.RELEASE);
        devCapabilityProfile.setManufacturer(Build.MANUFACTURER);
        devCapabilityProfile.setModel(Build.MODEL);
        devCapabilityProfile.setUserAgent(System.getProperty("http.agent"));
        devCapabilityProfile.setDeviceId(Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        return devCapabilityProfile;
    }

    /**
     * Retrieve the SIM card information
     * @param ctx The context to access SIM information
     * @param nfcEnabled whether the SIM information is retrieved
     * @return Returns the SIM information such as ICC identifier, operator code, etc...
     */
    @SuppressLint("MissingPermission")
    public SECapabilityProfile getSEInfos(Context ctx, boolean nfcEnabled) {
        if(!nfcEnabled){
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager.hasIccCard()) {
                if (telephonyManager.getSimState(0) != TelephonyManager.SIM_STATE_READY) {
                    throw new Exception("SIM card is in wrong slot!");
                }
            }

            String iccid = null;
            String operatorCode = "00000";
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SubscriptionManager m = (SubscriptionManager) ctx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                SubscriptionInfo mSubInfo = m.getActiveSubscriptionInfoForSimSlotIndex(0);
                if(mSubInfo != null){
                    iccid = mSubInfo.getIccId();
                }
                if(iccid != null && iccid.toUpperCase().endsWith("F")) {
                    iccid = iccid.substring(0, iccid.length() - 1);
                }
                if (iccid != null && !iccid.isEmpty()) {
                    operatorCode = iccid.substring(2, 6);
                }
            }

            // Fall back to the SIM operator when no code could be read from the ICC identifier
            if (operatorCode.contentEquals("00000")) {
                String simOperator = telephonyManager.getSimOperator();
                if (simOperator != null && !simOperator.isEmpty()) {
                    operatorCode = simOperator;
                }
            }

            String operatorName = telephonyManager.getNetworkOperatorName();

            SECapabilityProfile seInfos = new SECapabilityProfile();
            seInfos.setSeType("SIM"); // HARDCODED
            seInfos.setSeId(iccid);
            seInfos.setOperatorName(operatorName);
            seInfos.setOperatorCode(operatorCode);

            return seInfos;
        } catch (Exception ex) {
            Log.i("Melrodex", ex.getMessage());

            return null;
        }
    }
}
