/*
 * Room DAO for the supported-language table, with lookups by id, by supportBy value, or by exact
 * name, code and country.
 */
package co.solvaza.printer.base_lib.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.solvaza.printer.base_lib.data.local.entry.SupportLanguage
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

@Dao
interface SupportLanguageDao {
    /**
     * IGNORE keeps the existing row when an id is already stored, so inserting the same list again
     * leaves stored rows unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllLang(list: List<SupportLanguage>)

    @Query("SELECT * FROM ${SupportLanguage.TABLE_NAME}")
    fun getAllLang(): Maybe<List<SupportLanguage>>

    /**
     * In SQLite, "limit 0 , 1" means offset 0 and count 1, so at most one row is returned. The
     * call is synchronous and returns null when no row has this id.
     */
    @Query("SELECT * FROM ${SupportLanguage.TABLE_NAME} WHERE id = :id limit 0 , 1")
    fun getLangById(id: Int): SupportLanguage?

    @Query("SELECT * FROM ${SupportLanguage.TABLE_NAME} WHERE supportBy = :supportBy")
    fun getLangSupportBy(supportBy: String): Single<List<SupportLanguage>>

    /**
     * All three columns must match exactly. The defaults select English, "en", United States.
     */
    @Query("SELECT * FROM ${SupportLanguage.TABLE_NAME} WHERE langName =:langName AND langCode=:langCode AND countryName=:countryName")
    fun getDefaultFromLang(
        langName: String = "English",
        langCode: String = "en",
        countryName: String = "United States"
    ): Maybe<List<SupportLanguage>>

    /**
     * Same exact-match query as the one above, but the defaults select Vietnamese, "vi", Vietnam.
     */
    @Query("SELECT * FROM ${SupportLanguage.TABLE_NAME} WHERE langName =:langName AND langCode=:langCode AND countryName=:countryName")
    fun getDefaultToLang(
        langName: String = "Vietnamese",
        langCode: String = "vi",
        countryName: String = "Vietnam"
    ): Maybe<List<SupportLanguage>>
}
