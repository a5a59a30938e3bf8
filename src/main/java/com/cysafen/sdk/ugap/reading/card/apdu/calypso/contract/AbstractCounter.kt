/*
 * Keeps a shared list of the Counter12 and Counter3 classes, in that order.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract

abstract class AbstractCounter {

    companion object {
        val types = listOf<Class<out Any>>(
            Counter12::class.java,
            Counter3::class.java,
        )
    }

}
