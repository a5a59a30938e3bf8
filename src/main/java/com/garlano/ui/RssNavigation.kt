package com.garlano.ui

import android.content.Context

/**
 * Entry point for starting RSS Navigation.
 *
 * This object provides the main DSL for configuring and launching
 * the navigation module.
 */
public object RssNavigation {

    /**
     * Starts the navigation module with the specified configuration.
     *
     * Use this function to define origin, destination, routing options,
     * and visual configuration (themes, layers, locale).
     *
     * @param context Android context used to launch the navigation activity.
     * @param block Configuration block for the navigation builder.
     */
    public fun startNavigation(context: Context, block: RssNavigationBuilder.() -> Unit) {
        // A fresh builder per call, so nothing configured in an earlier call carries over into
        // this one.
        val builder = RssNavigationBuilder()
        builder.block()

        // Throws before startActivity if origin or destination is missing or a coordinate is out
        // of range, so an invalid configuration never launches anything.
        val intent = builder.build(context)

        context.startActivity(intent)
    }

}
