/*
 * Maps string codes to security check actions. fromValue looks for an exact, case-sensitive match
 * on value and falls back to NO_ACTION, so unknown codes never throw.
 */
package co.solvaza.library.security

import com.google.errorprone.annotations.Keep

@Keep
enum class SecurityType(val value: String) {
    CHECK_EVENT_CRASH("crash"),
    CHECK_EVENT_POPUP("popup"),
    CHECK_EVENT_POPUP_SECURITY("popup_security"),
    NO_ACTION("no_action");

    companion object {
        fun fromValue(ser: String): SecurityType {
            values().forEach {
                if (it.value == ser) {
                    return it
                }
            }
            return NO_ACTION
        }
    }
}
