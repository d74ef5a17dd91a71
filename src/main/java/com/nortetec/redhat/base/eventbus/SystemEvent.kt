package com.nortetec.redhat.base.eventbus

// An app-wide EventBus event: a numeric type code and an optional payload. Java callers
// (ApplySelectUser) read the fields directly.
class SystemEvent(@JvmField val type: Int, @JvmField val data: Any? = null) {
    // The payload of the events that carry a key/value map ("state"/"count", "date"/"taskId").
    @Suppress("UNCHECKED_CAST")
    val map: Map<String, Any>
        get() = data as Map<String, Any>
}
