/*
 * Exposes two composable lambdas that render a facility business item and a facility service item
 * filled with fixed sample data. Each lambda wraps a private composable, so it is one stored
 * instance that can be passed around without being recreated.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.runtime.Composable
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.FacilityBusiness
import fr.galrotec.feature.aroundme.model.FacilityService

internal object StationFacilitiesLambdas {
    val facilityServiceLambda: @Composable () -> Unit = { FacilityServicePreview() }
    val facilityBusinessLambda: @Composable () -> Unit = { FacilityBusinessPreview() }

    @Composable
    private fun FacilityBusinessPreview() {
        // This is a sample business entry with a food icon, a title and a count of 9.
        FacilityBusinessItem(
            FacilityBusiness(
                icon = R.drawable.facility_business_food,
                title = "Restaurants",
                count = 9,
            ),
        )
    }

    @Composable
    private fun FacilityServicePreview() {
        // This sample service entry fills every text field, including a long description and an
        // additional-info line, so the item is shown with all of its text present.
        FacilityServiceItem(
            FacilityService(
                icon = R.drawable.facility_service_agency,
                title = "Agence Transpolis",
                description = "Souscrivez à tous vos forfaits Navigo, effectuez vos démarches de SAV, ou déclarez un objet perdu sur notre réseau.",
                additionalInfo = "«Le Club Transpolis» / RER A niveau -2 / Paris 12e",
            ),
        )
    }
}
