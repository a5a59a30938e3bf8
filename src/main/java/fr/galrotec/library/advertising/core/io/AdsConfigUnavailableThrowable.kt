/*
 * Error reporting that no ad configuration was available, optionally appending caller detail to
 * the fixed message.
 */
package fr.galrotec.library.advertising.core.io

internal class AdsConfigUnavailableThrowable : Throwable {
    constructor() : super(message = "AdConfig from AdsRepository is null.")

    constructor(msg: String) : super(message = "AdConfig from AdsRepository is null. $msg")
}
