/*
 * Holds three ids read from the JSON keys aws_app_id, aws_inter_id and aws_banner_id. getAwsConfig
 * parses such a string with the Gson from buildGson and logs any exception, returning null instead
 * of throwing.
 */
package co.solvaza.printer.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import unnamed.buildGson
import unnamed.logException

@Keep
data class AwsConfigId(
    @SerializedName("aws_app_id")
    val awsAppId: String,
    @SerializedName("aws_inter_id")
    val awsInterId: String,
    @SerializedName("aws_banner_id")
    val awsBannerId: String
) {
    companion object {
        fun getAwsConfig(json: String): AwsConfigId? {
            return try {
                buildGson().fromJson(json, object : TypeToken<AwsConfigId?>() {}.type)
            } catch (e: Exception) {
                logException(e)
                null
            }
        }
    }
}
