/*
 * Analytics event for an ad banner click, sent under the name "ad_banner_click" with the page name
 * and any extra entries as params.
 */
package unnamed

/**
 * extraInfo is added after the page entry, so an extraInfo key "page_name" replaces pageName in
 * the sent params.
 */
class AdBannerClickEvent(
    val pageName: String,
    val extraInfo: Map<String, String>
) : AnalyticsEvent(
    name = "ad_banner_click",
    params = mapOf("page_name" to pageName) + extraInfo
) {
    override fun toString(): String {
        return "AdBannerClick(pageName=$pageName, extraInfo=$extraInfo)"
    }

    /**
     * Equality and hash use only pageName and extraInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBannerClickEvent) return false

        if (pageName != other.pageName) return false
        if (extraInfo != other.extraInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageName.hashCode()
        result = 31 * result + extraInfo.hashCode()
        return result
    }
}
