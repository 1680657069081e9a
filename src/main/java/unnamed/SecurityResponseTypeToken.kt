/*
 * Captures the SecurityResponse type for Gson, which parseResponse passes to fromJson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class SecurityResponseTypeToken : TypeToken<SecurityResponse>()
