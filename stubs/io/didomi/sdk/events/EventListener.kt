// Stand-in for the Didomi consent SDK (not served by the registry): its event listener and events.

package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun hidePreferences(event: HidePreferencesEvent) {}
}

class ConsentChangedEvent

class HideNoticeEvent

class HidePreferencesEvent
