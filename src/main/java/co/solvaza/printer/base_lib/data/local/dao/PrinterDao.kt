/*
 * Room DAO for the Printer table. insertPrinter replaces any row with the same primary key,
 * getAllPrinter returns all rows as a Maybe list, and deletePrinter removes the row that matches
 * the given object's primary key.
 */
package co.solvaza.printer.base_lib.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.solvaza.printer.base_lib.model.Printer
import io.reactivex.rxjava3.core.Maybe

@Dao
interface PrinterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPrinter(printer: Printer)

    @Query("SELECT * FROM ${Printer.TABLE_NAME}")
    fun getAllPrinter(): Maybe<List<Printer>>

    @Delete
    fun deletePrinter(printer: Printer)
}
