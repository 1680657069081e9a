package unnamed

/**
 * Holds the translate service, language DAO and schedulers. The companion object is empty.
 */
class TranslateRepository(private val ggTranslateService: TranslateService, private val supportLanguageDao: SupportLanguageDao, private val schedulers: SchedulerProvider) {
    companion object
}
