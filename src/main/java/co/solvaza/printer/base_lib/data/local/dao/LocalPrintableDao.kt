/*
 * Room DAO for the local printable table. Reads come back as RxJava Maybe lists. Insert, delete
 * and update are plain synchronous calls. deleteAll and resetSequence return Completables that do
 * nothing until subscribed.
 */
package co.solvaza.printer.base_lib.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

@Dao
interface LocalPrintableDao {

    /**
     * On a primary-key clash the old row is replaced. A null id lets Room generate a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalPrintable(localPrintable: LocalPrintable)

    @Query("SELECT * FROM ${LocalPrintable.TABLE_NAME}")
    fun getAllLocalPrintable(): Maybe<List<LocalPrintable>>

    @Delete
    fun deleteLocalPrintable(localPrintable: LocalPrintable)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(localPrintable: LocalPrintable)

    /**
     * name is bound as given, so the caller supplies any % or _ wildcards. For example, "%cat%"
     * matches "Cat Print". Rows whose lower-cased name also matches sort ahead of the rest.
     */
    @Query("SELECT * FROM ${LocalPrintable.TABLE_NAME} WHERE printable_name LIKE :name  ORDER BY CASE WHEN LOWER(printable_name) LIKE :name  THEN 1 ELSE 2 END")
    fun getLocalPrintableByName(name: String): Maybe<List<LocalPrintable>>

    /** Empties the table, before a new printable list is stored. */
    @Query("DELETE FROM ${LocalPrintable.TABLE_NAME}")
    fun deleteAll(): Completable

    /** Makes the table's generated ids start at 1 again. */
    @Query("DELETE FROM sqlite_sequence WHERE name = :tableName")
    fun resetSequence(tableName: String = LocalPrintable.TABLE_NAME): Completable
}
