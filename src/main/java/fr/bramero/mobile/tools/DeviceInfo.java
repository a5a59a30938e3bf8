/*
 * Builds a plain-text technical summary of the device and the app install. getDeviceInfo appends,
 * in a fixed order, a localized label from string resources followed by its value: the device name
 * from getDeviceName, the OS release, the app version name, three identifiers read through
 * PrefsHelper, and the default locale's language.
 */
package fr.bramero.mobile.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.PrefsHelper;

import fr.bramero.mobile.tools.utils.StringUtils;

import java.util.Locale;

/**
 * Provide device information
 */
public class DeviceInfo {

    /**
     * Return device name, made of manufacturer and model
     */
    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        // The check is case-sensitive. When the model already starts with the manufacturer text,
        // only the model is kept so the maker is not written twice: manufacturer "maker" with
        // model "maker M1" passes just "maker M1" to capitalize.
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        }

        return StringUtils.capitalize(manufacturer) + " " + model;
    }

    public static String getDeviceInfo(Context context) {
        final StringBuilder sb = new StringBuilder();

        // A null context yields an empty string, since every label comes from resources.
        if (context != null) {
            sb.append(context.getString(R.string.contact_techinfos_title));

            sb.append(context.getString(R.string.contact_techinfos_device));
            sb.append(getDeviceName());

            sb.append(context.getString(R.string.contact_techinfos_osversion));
            sb.append(android.os.Build.VERSION.RELEASE);

            sb.append(context.getString(R.string.contact_techinfos_appversion));
            // If the package lookup fails, the unknown label is appended in place of the version,
            // so the text keeps every section.
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(context
                        .getPackageName(), 0);
                sb.append(packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                sb.append(context.getString(R.string.contact_techinfos_unknown));
            }

            sb.append(context.getString(R.string.contact_techinfos_phoneid));
            sb.append(PrefsHelper.getUUID(context));

            sb.append(context.getString(R.string.contact_techinfos_fcmid));
            sb.append(PrefsHelper.getPushId(context.getApplicationContext()));

            sb.append(context.getString(R.string.contact_techinfos_apptoken));
            sb.append(PrefsHelper.getToken(context));

            sb.append(context.getString(R.string.contact_techinfos_locale));
            // Only the language code is written, without the country.
            sb.append(Locale.getDefault().getLanguage());
        }

        return sb.toString();
    }

}
