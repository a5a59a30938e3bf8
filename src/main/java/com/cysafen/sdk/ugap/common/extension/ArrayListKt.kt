package com.cysafen.sdk.ugap.common.extension

/**
 * Apply toHex extension for bytes arrays elements of a list
 * @param fromIndex index of the first item to format
 */
internal fun List<ByteArray>.toHexList(fromIndex: Int): ArrayList<String> {
    val list = ArrayList<String>()
    // Items before fromIndex are skipped; fromIndex equal to size gives an empty list.
    for (i in fromIndex until this.size) {
        list.add(this[i].toHex())
    }
    return list
}
