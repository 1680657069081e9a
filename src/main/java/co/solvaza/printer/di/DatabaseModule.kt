/*
 * Koin module providing singletons: the printer database, a shared-preferences key-value store,
 * and three DAOs taken from that database.
 */
package co.solvaza.printer.di

import co.solvaza.printer.base_lib.data.local.PrinterDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.KeyValueStore
import unnamed.SharedPrefsStorage

val databaseModule = module {

    // Singleton Database
    single { PrinterDatabase.getDatabase(androidContext()) }
    single<KeyValueStore> { SharedPrefsStorage(androidContext()) }
    // get resolves the single database above, so all three DAOs come from one instance.
    single { get<PrinterDatabase>().supportLanguageDao }
    single { get<PrinterDatabase>().printerDao }
    single { get<PrinterDatabase>().localPrintableDao }
}
