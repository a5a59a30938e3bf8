/*
 * Interface whose implementers supply a device description, OS API level and app version; both
 * strings are marked non-null.
 */
package fr.galrotec.domain.tickets;

import org.jetbrains.annotations.NotNull;

public interface ReportIssueEnvConfig {

    @NotNull
    String getDeviceInfos();

    int getOsApiLevel();

    @NotNull
    String getAppVersion();
}
