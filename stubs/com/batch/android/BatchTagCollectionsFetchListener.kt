// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

interface BatchTagCollectionsFetchListener {
    fun onSuccess(tagCollections: Map<String, Set<String>>)

    fun onError()
}
