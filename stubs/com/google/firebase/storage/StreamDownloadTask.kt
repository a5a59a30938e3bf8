// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, not served by the registry): a download as a stream.
package com.google.firebase.storage

import java.io.InputStream

class StreamDownloadTask {
    class TaskSnapshot(val stream: InputStream)
}
