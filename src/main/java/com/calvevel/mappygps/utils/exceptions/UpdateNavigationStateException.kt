/*
 * Unchecked exception with a fixed message, for a navigation state update that finds no started
 * navigation.
 */
package com.calvevel.mappygps.utils.exceptions

class UpdateNavigationStateException : RuntimeException(
    "Navigation state is null," +
        " this can occur if you try to update a navigation " +
        "that has not been started yet."
)
