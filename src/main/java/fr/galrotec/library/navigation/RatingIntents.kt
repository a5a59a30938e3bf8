/*
 * Builds the internal intent for the rating screen, passing the RatingExtras under "extra_rating".
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.navigation.extras.RatingExtras

object RatingIntents {

    fun openRating(context: Context, ratingExtras: RatingExtras): Intent =
        Intents.internalIntent(context, "ratp.navigation.RATING")
            .putExtra("extra_rating", ratingExtras)
}
