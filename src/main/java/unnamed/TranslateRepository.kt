/*
 * Keeps a translation service, a supported-language DAO and a scheduler provider as private state;
 * the class declares no operations beyond an empty companion.
 */
package unnamed

import co.solvaza.printer.base_lib.data.local.dao.SupportLanguageDao
import co.solvaza.printer.base_lib.data.remote.api.GoogleTranslateService as TranslateService

class TranslateRepository(private val ggTranslateService: TranslateService, private val supportLanguageDao: SupportLanguageDao, private val schedulers: SchedulerProvider) {
    companion object
}
