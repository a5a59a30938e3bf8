/*
 * Groups a single remote config string key, SmartAlertFaqUrl, which is kept as one shared object
 * through its private constructor and INSTANCE field; the outer interface only serves as a
 * namespace for it.
 */
package fr.galrotec.domain.remoteconfig.models.keys;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigType;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfigRssKey extends RemoteConfigType {

    final class SmartAlertFaqUrl implements RemoteConfigStringType {

        public static final @NotNull SmartAlertFaqUrl INSTANCE = new SmartAlertFaqUrl();

        private SmartAlertFaqUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "faq_url_bonjour_plus";
        }

    }

}
