/*
 * Turns a suspending account service into callback-style favorite operations: each call launches a
 * coroutine in the injected scope and returns at once. Each call converts a Favorite to its DTO or
 * back around the network call, then hands the result to the success callback. A Retrofit
 * HttpException is wrapped by UserHttpException.from before reaching the error callback. Any other
 * Exception goes to error unchanged. Callbacks run on whatever dispatcher the scope uses.
 */
package com.calvevel.account.service.favorite

import com.calvevel.account.model.Favorite
import com.calvevel.account.network.useraccount.CalvevelUserAccountService
import com.calvevel.account.utils.exception.UserHttpException
import com.calvevel.account.utils.factory.toDto
import com.calvevel.account.utils.factory.toFavorite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class FavoriteServiceDelegate(
        private val scope: CoroutineScope,
        private val service: CalvevelUserAccountService
) : IFavoriteService {

    override fun createFavorite(favorite: Favorite, success: (Favorite) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                // Creation builds the DTO with isGuest = true and sends it through putFavorite;
                // updateFavorite instead uses the default toDto arguments and postFavorite.
                val dto = favorite.toDto(isGuest = true)
                val fetchedFavorite = service.putFavorite(dto)
                // success runs inside the try, so an exception thrown by the callback itself is
                // caught below and reported through error as well.
                success.invoke(fetchedFavorite.toFavorite())
            } catch (e: HttpException) {
                error.invoke(UserHttpException.from(e))
            } catch (e: Exception) {
                error.invoke(e)
            }
        }
    }

    override fun deleteFavorite(id: String, success: () -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                service.deleteFavorite(id)
                success.invoke()
            } catch (e: HttpException) {
                error.invoke(UserHttpException.from(e))
            } catch (e: Exception) {
                error.invoke(e)
            }
        }
    }

    override fun fetchFavorite(id: String, success: (Favorite) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                val response = service.fetchFavorite(id)
                success.invoke(response.toFavorite())
            } catch (e: HttpException) {
                error.invoke(UserHttpException.from(e))
            } catch (e: Exception) {
                error.invoke(e)
            }
        }
    }

    override fun fetchFavorites(success: (List<Favorite>) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                val response = service.fetchFavorites()
                // An empty response gives an empty list to success; if any single item fails to
                // convert, error receives the exception and no partial list is delivered.
                val favorites = response.map { it.toFavorite() }
                success.invoke(favorites)
            } catch (e: HttpException) {
                error.invoke(UserHttpException.from(e))
            } catch (e: Exception) {
                error.invoke(e)
            }
        }
    }

    override fun updateFavorite(favorite: Favorite, success: (Favorite) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                // The favorite's uuid selects which stored record postFavorite replaces.
                val uuid = favorite.uuid
                val dto = favorite.toDto()
                val fetchedFavorite = service.postFavorite(uuid, dto)
                success.invoke(fetchedFavorite.toFavorite())
            } catch (e: HttpException) {
                error.invoke(UserHttpException.from(e))
            } catch (e: Exception) {
                error.invoke(e)
            }
        }
    }
}
