// Stand-in for the Didomi consent SDK (not served by the registry): the exception its calls declare.

package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi SDK is not ready")
