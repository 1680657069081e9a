/*
 * Room database at version 2 that stores printable items, printers and supported languages, and
 * exposes one DAO for each. getDatabase lazily builds a single process-wide instance under
 * double-checked locking and applies the registered migrations when it builds it.
 */
package co.solvaza.printer.base_lib.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import co.solvaza.printer.base_lib.data.local.dao.SupportLanguageDao
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import co.solvaza.printer.base_lib.data.local.entry.SupportLanguage
import co.solvaza.printer.base_lib.model.Printer

@Database(
    entities = [LocalPrintable::class
        , Printer::class
        , SupportLanguage::class
               ], version = 2
)
abstract class PrinterDatabase : RoomDatabase() {
    abstract val localPrintableDao: LocalPrintableDao
    abstract val printerDao: PrinterDao
    abstract val supportLanguageDao: SupportLanguageDao

    companion object {
        private const val DB_NAME = "printer_database"

        @Volatile
        private var INSTANCE: PrinterDatabase? = null

        fun getDatabase(context: Context): PrinterDatabase {
            return INSTANCE ?: synchronized(this) {
                // This re-check inside the lock means that two threads which both saw null still
                // build only one instance.
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding an Activity. Any
                // version step without a registered migration drops and recreates the tables,
                // which loses their data.
                val instance = Room.databaseBuilder(context.applicationContext, PrinterDatabase::class.java, DB_NAME)
                    .addMigrations(*DatabaseMigrations.MIGRATIONS)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

}
