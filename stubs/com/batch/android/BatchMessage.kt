// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

class BatchMessage
