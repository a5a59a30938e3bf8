package com.elrotor.data.di

import com.elrotor.data.geocode.GeocodeApi
import com.elrotor.data.geocode.GeocodeConfigApi
import com.elrotor.data.route.RouteMMApi
import com.elrotor.data.route.RouteMMConfigApi
import com.elrotor.data.search.SearchApi
import com.elrotor.data.search.SearchConfigApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * One HTTP client for the route, search and geocode services. Unknown JSON fields are ignored so
 * that a server adding a field does not break parsing, and a nullable field the server leaves out
 * reads as null (the entities give most of them no default).
 */
val networkModule = module {
    single {
        HttpClient(OkHttp) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true; explicitNulls = false })
            }
        }
    }
    singleOf(::RouteMMConfigApi)
    singleOf(::SearchConfigApi)
    singleOf(::GeocodeConfigApi)
    singleOf(::RouteMMApi)
    singleOf(::SearchApi)
    singleOf(::GeocodeApi)
}
