/*
 * Room schema migrations: version 1 to 2 adds nullable thumbPath and fullPath text columns to
 * LOCAL_PRINTABLE_TABLE, and MIGRATIONS gathers them for the database builder.
 */
package co.solvaza.printer.base_lib.data.local

import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val MIGRATION_1_2 = object : androidx.room.migration.Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE LOCAL_PRINTABLE_TABLE  ADD COLUMN thumbPath TEXT")
            database.execSQL("ALTER TABLE LOCAL_PRINTABLE_TABLE  ADD COLUMN fullPath TEXT")
        }
    }


    val MIGRATIONS = arrayOf<androidx.room.migration.Migration>(
        MIGRATION_1_2,
    )

}
