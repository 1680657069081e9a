/*
 * Opens the app's Room database through PrinterDatabase.getDatabase and runs the printer and
 * printable DAOs on the io scheduler, blocking the test until each write or read is done. Before
 * each test the cached instance is cleared by reflection, and after it the database is closed, so
 * every test opens its own. The tests cover replacing inserts and deletes for printers, generated
 * ids, updates, name lookups and a sequence reset for printables, and opening a file left at
 * schema version 1 so that it is migrated.
 */
package co.solvaza.printer.base_lib.data.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import co.solvaza.printer.base_lib.model.Printer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's database as DatabaseModule gets it, used off the main thread as the view models do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterDatabaseTest {
    /**
     * A getter rather than a stored value, so it reads the running test's application each time.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private var db: PrinterDatabase? = null

    /**
     * Kept in db so close() can release it.
     */
    private fun open() = PrinterDatabase.getDatabase(context).also { db = it }

    /**
     * Runs the write on an io thread and blocks until it completes; an error thrown inside is
     * rethrown here.
     */
    private fun io(write: () -> Unit) = Completable.fromAction(write).subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * blockingGet gives null for an empty Maybe, so the !! fails a read that finds nothing.
     */
    private fun <T : Any> Maybe<T>.read(): T = subscribeOn(Schedulers.io()).blockingGet()!!

    @Before
    fun forgetInstanceOfEarlierTest() {
        // Sets the static INSTANCE to null, so getDatabase does not hand back a database object
        // from an earlier test that close() has already closed.
        PrinterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun close() {
        // Null when a test failed before open().
        db?.close()
    }

    @Test
    fun aSavedPrinterIsFoundAgainAndARescanOfItIsASecondRow() {
        val dao = open().printerDao
        val found = Printer(id = "3f1c", name = "HP LaserJet", ipAddress = "printer.local")
        io { dao.insertPrinter(found) }
        // Same id with a new name: the check below expects one row holding the newer name, so an
        // insert with an existing id replaces the row.
        io { dao.insertPrinter(found.copy(name = "HP LaserJet M110")) }
        assertEquals(listOf(found.copy(name = "HP LaserJet M110")), dao.getAllPrinter().read())

        // A new scan gives the same printer a new id: it is stored beside the first, under the same name and address.
        val rescan = Printer(id = "9a07", name = "HP LaserJet M110", ipAddress = "printer.local")
        io { dao.insertPrinter(rescan) }
        val all = dao.getAllPrinter().read()
        // The ids differ, so the rescan adds a row; comparing sets ignores row order.
        assertEquals(setOf("3f1c", "9a07"), all.map { it.id }.toSet())
        // 3f1c was already renamed to HP LaserJet M110 at printer.local, so both rows match the
        // rescan.
        assertTrue(all.all { it.name == rescan.name && it.ipAddress == rescan.ipAddress })

        // Deletes by the primary key 9a07 only; 3f1c stays even though its name and address are
        // equal.
        io { dao.deletePrinter(rescan) }
        assertEquals(listOf("3f1c"), dao.getAllPrinter().read().map { it.id })
    }

    @Test
    fun localPrintablesAreStoredWithAGeneratedIdUpdatedAndFoundByName() {
        val dao = open().localPrintableDao
        io { dao.insertLocalPrintable(LocalPrintable(itemId = 7, itemName = "Weekly", printableName = "Planners", localPath = "/p/7.pdf", isLock = true, isSale = null)) }
        io { dao.insertLocalPrintable(LocalPrintable(itemId = 8, itemName = "Maze", printableName = "Games", isLock = false)) }
        // The id is generated, so it is read back from the stored row rather than assumed.
        val weekly = dao.getAllLocalPrintable().read().first { it.itemId == 7 }
        // The two empty strings are the path fields that were not given, and isSale keeps its
        // null.
        assertEquals(LocalPrintable(weekly.id, 7, "Weekly", "Planners", "/p/7.pdf", "", "", true, null), weekly)

        val withPaths = weekly.copy(thumbPath = "/p/7.png", fullPath = "/p/7-full.png")
        // update matches on weekly's generated id, so the row changes in place; the count of 2
        // below shows that no row was added.
        io { dao.update(withPaths) }
        // The lookup is by printableName, and only item 7 is under Planners.
        assertEquals(listOf(withPaths), dao.getLocalPrintableByName("Planners").read())
        assertEquals(2, dao.getAllLocalPrintable().read().size)

        // A new printable list replaces the stored one: the table is emptied and its ids start at 1 again.
        dao.deleteAll().andThen(dao.resetSequence()).subscribeOn(Schedulers.io()).blockingAwait()
        io { dao.insertLocalPrintable(LocalPrintable(itemId = 9, printableName = "Cards")) }
        assertEquals(listOf(1 to 9), dao.getAllLocalPrintable().read().map { it.id to it.itemId })
    }

    @Test
    fun aVersion1DatabaseIsMigratedAndKeepsItsRows() {
        // Builds the file that Room will find: the version 1 schema, one row in each of two
        // tables, and user_version 1.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("printer_database").apply { parentFile?.mkdirs() }, null).apply {
            // This table has no thumbPath or fullPath column, which the migrated table must
            // provide.
            execSQL("CREATE TABLE `LOCAL_PRINTABLE_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemId` INTEGER, `itemName` TEXT, `printableName` TEXT, `localPath` TEXT, `isLock` INTEGER, `isSale` INTEGER)")
            execSQL("CREATE TABLE `PRINTER_TABLE` (`id` TEXT NOT NULL, `name` TEXT, `ipAddress` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `SUPPORT_LANG_TABLE` (`id` INTEGER, `langCode` TEXT, `langName` TEXT, `countryName` TEXT, `countryCode` TEXT, `supportBy` TEXT, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO PRINTER_TABLE VALUES (?, ?, ?)", arrayOf("3f1c", "Canon G3010", "canon.local"))
            execSQL("INSERT INTO LOCAL_PRINTABLE_TABLE (itemId, printableName) VALUES (?, ?)", arrayOf(7, "Planners"))
            version = 1
            close()
        }
        val database = open()
        assertEquals(listOf(Printer("3f1c", "Canon G3010", "canon.local")), database.printerDao.getAllPrinter().read())
        val kept = database.localPrintableDao.getAllLocalPrintable().read().single()
        // The added path columns read null for the old row, while its itemId is kept.
        assertEquals(listOf(7, null, null), listOf(kept.itemId, kept.thumbPath, kept.fullPath))
    }
}
