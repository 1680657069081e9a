/*
 * Holds a translate service, a supported-language DAO and a scheduler provider, all passed in at
 * construction and kept private; it declares no methods that read them.
 */
package co.solvaza.printer.base_lib.data.repository

import co.solvaza.printer.base_lib.data.local.dao.SupportLanguageDao
import co.solvaza.printer.base_lib.data.remote.api.GoogleTranslateService
import unnamed.SchedulerProvider

class TranslateRepository(
    private val ggTranslateService: GoogleTranslateService,
    private val supportLanguageDao: SupportLanguageDao,
    private val schedulers: SchedulerProvider
) {

    companion object {
        private const val WORLD = "World"
    }
}
