/*
 * Declares the analytics events for the Smart Alert configuration, rewards, stores and settings
 * screens as one interface of no-argument void methods. Callers only signal that an event happened
 * and pass no data. The methods are grouped by the existing section comments. Error dialogs repeat
 * one pattern for each failing operation: a display event, then try again, cancel and close
 * events.
 */
package fr.galrotec.domain.smartalert.analytics;

public interface SmartAlertConfigurationTracker {

    // Analytics notifications menu
    void trackSmartAlertHomeReward();

    void trackSmartProgramMenu();

    // Analytics Smart Alert program
    void trackDeleteData();

    void trackCancelDeleteData();

    /**
     * The confirm and cancel events pair with the delete-data action above, and the error events
     * after them cover the dialog shown when that deletion fails.
     */
    void trackConfirmDeleteData();

    void trackCloseErrorDeleteData();

    void trackTryAgainErrorDeleteData();

    void trackCancelErrorDeleteData();

    void trackDisplayErrorDeleteDataDialog();

    void trackDeactivateProgram();

    void trackDisplayErrorDeactivateProgramDialog();

    void trackCancelErrorDeactivateProgram();

    void trackConfirmDeactivateProgram();

    void trackTryAgainErrorDeactivateProgram();

    void trackCancelDeactivateProgram();

    void trackEditPrivacy();

    void trackReactivate();

    void trackCancelErrorReactivationProgram();

    void trackDisplayErrorReactivationProgramDialog();

    void trackTryAgainErrorReactivationProgram();

    // Analytics Smart Alert rewards
    void trackAvailableReward();

    void trackExpiredReward();

    void trackDisplayReward();

    void trackCancelErrorRewards();

    void trackCloseErrorRewards();

    void trackTryAgainErrorRewards();

    void trackStore();

    void trackRetryErrorStoresReward();

    void trackCancelErrorStoresReward();

    void trackReactivateProgramAfterDeleteData();

    // Analytics Smart Alert settings
    void trackAccessSettings();

    void trackCancelErrorRewardDetails();

    void trackTryAgainErrorRewardDetails();

    void trackBackErrorRewardDetails();

    void trackSmartAlertTooltip();

    // Analytics Smart Alert protection / rewards screen views
    void trackDisplayRewardsScreenView();

    void trackDisplayRewardScreenView();

    void trackExpiredRewardScreenView();

    void trackAvailableRewardScreenView();

    void trackDisplayErrorRewardsSectionView();

    void trackDisplayErrorRewardDetails();

    void trackDisplayStoresRewardScreenView();

    void trackLoadStoresRewardScreenView();

    void trackDisplayErrorStoresRewardScreenView();

    void trackConfigurationScreenView();

    void trackHelpAndContact();

    void trackTerms();

    void trackDiscoverAdvantages();

    void trackFeedbacks();
}
