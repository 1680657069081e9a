/*
 * Opens the Freshchat FAQ screen filtered by two FAQ tags, applied both as article tags and as
 * category tags. The Contact Us option is filtered by tags as well, with a separate tag for
 * customer support.
 */
@file:JvmName("FreshChatListenerKt")

package co.solvaza.printer.utils

import android.content.Context
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat

fun customerSp(context: Context) {
    val contactTags = arrayListOf("printerhp_android")
    val faqTags = arrayListOf("printerhp_faq","general")
    Freshchat.showFAQs(
        context,
        FaqOptions()
            .filterByTags(faqTags, "FAQs")
            .filterContactUsByTags(faqTags, "FAQs")
            .filterByTags(faqTags, "FAQs", FaqOptions.FilterType.CATEGORY)
            .filterContactUsByTags(contactTags, "Customer Support")
    )
}
