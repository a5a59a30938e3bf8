/*
 * Supplies environment values for remote configuration: a cache duration, an XML defaults resource
 * id and a non-null notifier string.
 */
package fr.galrotec.library.remote.config;

import androidx.annotation.XmlRes;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfigEnvConfig {

    long getFirebaseRemoteConfigCacheDuration();

    @XmlRes
    int getDefaultsMapId();

    @NotNull
    String getFirebaseMessagingNotifier();
}
