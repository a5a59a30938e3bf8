/*
 * Hands its superclass an array holding every CatalogConditionInformation variant, for use as
 * preview parameters.
 */
package fr.galrotec.feature.tickets.component;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

final class CatalogConditionInformationPreviewParam extends ArrayPreviewParameterProvider<CatalogConditionInformation> {

    public CatalogConditionInformationPreviewParam() {
        // All six INSTANCE singletons are passed; the last two appear in the reverse of their
        // declaration order, so the other-pass case comes before the Paris Visite pass case.
        super(new CatalogConditionInformation[]{
            CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE,
            CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE,
            CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE,
            CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE,
            CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE,
            CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE
        });
    }
}
