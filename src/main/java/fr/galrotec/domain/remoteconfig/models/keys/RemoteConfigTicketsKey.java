/*
 * Defines the ticketing remote config keys as nested singleton classes, each returning a fixed key
 * string and implementing one typed key interface: string, boolean, integer, or object with a
 * domain type argument. The outer interface only groups them, since the nested classes implement
 * the typed interfaces rather than RemoteConfigTicketsKey itself. The interface a class picks
 * decides which typed parameters its INSTANCE can be passed to, such as the object use cases that
 * each accept a RemoteConfigObjectType of one domain type.
 */
package fr.galrotec.domain.remoteconfig.models.keys;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigType;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogProductsListNoticesDomain;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfigTicketsKey extends RemoteConfigType {

    /**
     * Integer key with an expected minimum; the private constructor plus the static INSTANCE field
     * make it one shared object, a pattern every nested class in this group repeats.
     */
    final class TicketsAccountMaxPhotoEdit implements RemoteConfigIntegerType {

        public static final @NotNull TicketsAccountMaxPhotoEdit INSTANCE = new TicketsAccountMaxPhotoEdit();

        private TicketsAccountMaxPhotoEdit() {

        }

        /**
         * All key strings in this group differ from one another and from the RSS key, in line with
         * the uniqueness stated for RemoteConfigType.
         */
        @Override
        public @NotNull String getKey() {
            return "ticketing_account_max_photo_edit";
        }

        /**
         * A fixed bound of 3, unlike WidgetAdditionalNoteMaxLength, whose minimum sets no
         * effective limit.
         */
        @Override
        public int getMin() {
            return 3;
        }
    }

    /**
     * One of seven string keys in this group; they differ only in the key string returned.
     */
    final class TicketsCatalogFaqUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsCatalogFaqUrl INSTANCE = new TicketsCatalogFaqUrl();

        private TicketsCatalogFaqUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_catalog_faq";
        }

    }

    /**
     * The type argument ties this key to TicketsCatalogCategoryNoticesDomain, so INSTANCE matches
     * the parameter type of CheckRemoteConfigTicketsCatalogNoticeUseCase and not that of the
     * products or report issue use cases.
     */
    final class TicketsCatalogNotice implements RemoteConfigObjectType<TicketsCatalogCategoryNoticesDomain> {

        public static final @NotNull TicketsCatalogNotice INSTANCE = new TicketsCatalogNotice();

        private TicketsCatalogNotice() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_catalog_level1_information";
        }

    }

    /**
     * Bound to TicketsCatalogProductsListNoticesDomain, so INSTANCE matches
     * CheckRemoteConfigTicketsCatalogProductsNoticeUseCase.
     */
    final class TicketsCatalogProductsNotice implements RemoteConfigObjectType<TicketsCatalogProductsListNoticesDomain> {

        public static final @NotNull TicketsCatalogProductsNotice INSTANCE = new TicketsCatalogProductsNotice();

        private TicketsCatalogProductsNotice() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_catalog_level2_information";
        }

    }

    final class TicketsDeleteAccountUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsDeleteAccountUrl INSTANCE = new TicketsDeleteAccountUrl();

        private TicketsDeleteAccountUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticketing_delete_account_url";
        }

    }

    final class TicketsFaqUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsFaqUrl INSTANCE = new TicketsFaqUrl();

        private TicketsFaqUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticketing_faq_url";
        }

    }

    final class TicketsNavigoCgvuUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsNavigoCgvuUrl INSTANCE = new TicketsNavigoCgvuUrl();

        private TicketsNavigoCgvuUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "navigo_cgvu_url";
        }

    }

    final class TicketsNlpManagementContractUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsNlpManagementContractUrl INSTANCE = new TicketsNlpManagementContractUrl();

        private TicketsNlpManagementContractUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_nlp_management_contract_url";
        }

    }

    final class TicketsNlpSubscriptionCguUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsNlpSubscriptionCguUrl INSTANCE = new TicketsNlpSubscriptionCguUrl();

        private TicketsNlpSubscriptionCguUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_nlp_subscription_cgu_url";
        }

    }

    final class TicketsNlpUsageTrackingPriceUrl implements RemoteConfigStringType {

        public static final @NotNull TicketsNlpUsageTrackingPriceUrl INSTANCE = new TicketsNlpUsageTrackingPriceUrl();

        private TicketsNlpUsageTrackingPriceUrl() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticket_nlp_consumption_prices_url";
        }

    }

    /**
     * The only boolean key in this group.
     */
    final class TicketsPurchasesLocked implements RemoteConfigBooleanType {

        public static final @NotNull TicketsPurchasesLocked INSTANCE = new TicketsPurchasesLocked();

        private TicketsPurchasesLocked() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticketing_purchases_locked";
        }

    }

    /**
     * Bound to TicketsReportIssueConfigDomain, so INSTANCE matches
     * CheckRemoteConfigTicketsReportIssueConfigUseCase.
     */
    final class TicketsReportIssueConfig implements RemoteConfigObjectType<TicketsReportIssueConfigDomain> {

        public static final @NotNull TicketsReportIssueConfig INSTANCE = new TicketsReportIssueConfig();

        private TicketsReportIssueConfig() {

        }

        @Override
        public @NotNull String getKey() {
            return "ticketing_feedback";
        }

    }

    final class WidgetAdditionalNoteMaxLength implements RemoteConfigIntegerType {

        public static final @NotNull WidgetAdditionalNoteMaxLength INSTANCE = new WidgetAdditionalNoteMaxLength();

        private WidgetAdditionalNoteMaxLength() {

        }

        @Override
        public @NotNull String getKey() {
            return "widget_additional_note_max_length";
        }

        /**
         * Integer.MIN_VALUE is the lowest int, so every int value, for example -5 or 0, is at or
         * above this minimum.
         */
        @Override
        public int getMin() {
            return Integer.MIN_VALUE;
        }
    }

}
