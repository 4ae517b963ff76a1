/*
 * Exposes session fields as typed properties backed by PropertyStore, each read and written under
 * a fixed string key.
 */
package unnamed

class SessionProperties : PropertyStore() {

    var activeDuration: Long
        get() = getLongProperty("activeDuration") { 0L }
        set(value) = setLongProperty("activeDuration", value)

    /**
     * When the key is unset, the fallback lambda yields the clock time at the moment of the read;
     * startTime does the same.
     */
    var focusTime: Long
        get() = getLongProperty("focusTime") { System.currentTimeMillis() }
        set(value) = setLongProperty("focusTime", value)

    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) = setStringProperty("sessionId", value)

    var startTime: Long
        get() = getLongProperty("startTime") { System.currentTimeMillis() }
        set(value) = setLongProperty("startTime", value)

    var isValid: Boolean
        get() = getBooleanProperty("isValid") { false }
        set(value) = setBooleanProperty("isValid", value)

}
