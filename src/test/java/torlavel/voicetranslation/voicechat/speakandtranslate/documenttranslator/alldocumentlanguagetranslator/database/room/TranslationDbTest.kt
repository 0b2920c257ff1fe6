/*
 * Checks the three DAOs and clearAllTables on the database as AppModule builds it, by the same
 * name and with destructive fallback. Every test body runs as one block on a single worker thread.
 * The test thread blocks on that block's result, so a failed assertion there still fails the test.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage

import androidx.room.Room

import java.util.concurrent.Callable
import java.util.concurrent.Executors

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin

/**
 * The database as AppModule builds it. Without allowMainThreadQueries Room refuses DAO calls on
 * the main thread, so each test runs its calls on a worker thread, as the app must.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationDbTest {
    private lateinit var db: TranslationDb
    /**
     * One thread only, so the calls in a test run in order; it is shut down in close.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TranslationDb::class.java, "myTranslationTable")
            .fallbackToDestructiveMigration()
            .build()
    }

    @After
    fun close() {
        db.close()
        worker.shutdown()
        stopKoin()
    }

    private fun onWorker(block: () -> Unit) {
        // Through Callable, the block's exception comes back from get(), wrapped in an
        // ExecutionException, instead of being lost on the worker.
        worker.submit(Callable(block)).get()
    }

    @Test
    fun translationHistory() = onWorker {
        val dao = db.historyDao()
        dao.insert(TranslationTable("English", "French", "hello", "bonjour").apply { destLanCode = "fr" })
        dao.insert(TranslationTable("English", "German", "cat", "Katze"))
        val all = dao.getAll()
        // getAll gives the rows in the order they were inserted.
        assertEquals(listOf("hello", "cat"), all.map { it.inputStr })

        dao.setFavorite(true, all[0].id)
        // getById takes the id as a String.
        val first = dao.getById(all[0].id.toString())!!
        assertTrue(first.isfav)
        assertEquals("bonjour", first.outputStr)
        // destLanCode, set apart from the constructor, is stored too.
        assertEquals("fr", first.destLanCode)

        dao.deleteAll(all)
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun favourites() = onWorker {
        val dao = db.phraseDao()
        dao.insert(FavoriteTable().apply { inputStr = "hello"; outputStr = "hola"; isfav = true })
        dao.insert(FavoriteTable().apply { inputStr = "no" })
        // getAll(true) keeps only favourites; the second row's isfav is false, as getAll(false)
        // shows below.
        val favourites = dao.getAll(true)
        assertEquals(listOf("hello"), favourites.map { it.inputStr })

        val found = dao.findByKey(favourites[0].id.toString())!!
        assertEquals("hola", found.outputStr)
        // Fields never set come back null.
        assertNull(found.inputLanguage)

        dao.delete(found)
        // A missing key gives null, not an exception.
        assertNull(dao.findByKey(found.id.toString()))
        assertEquals(listOf("no"), dao.getAll(false).map { it.inputStr })
    }

    @Test
    fun savedConversations() = onWorker {
        val dao = db.chatDao()
        for ((text, result) in listOf("hi" to "salut", "bye" to "au revoir")) {
            // translationText serves as the saved conversation's key for getBySavedId, and
            // sourceLanguage holds its name.
            dao.insert(ChatMessage("English", "French", text, result, null).apply {
                translationText = "Trip"
                sourceLanguage = "Conversation 1"
                messageType = 2
                timestamp = 1_700_000_000_000L
            })
        }
        dao.insert(ChatMessage("English", "Spanish", "yes", "sí", null).apply { translationText = "Home" })
        assertEquals(3, dao.getAll().size)

        // Only the two rows saved under Trip come back, in insertion order.
        val trip = dao.getBySavedId("Trip")
        assertEquals(listOf("salut", "au revoir"), trip.map { it.outputStr })
        assertEquals("Conversation 1", trip[0].sourceLanguage)
        assertEquals(2, trip[0].messageType)
        assertEquals(1_700_000_000_000L, trip[0].timestamp)

        // deleteBySavedId returns how many rows it removed.
        assertEquals(2, dao.deleteBySavedId("Trip"))
        assertEquals(listOf("Home"), dao.getAll().map { it.translationText })
        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())

        db.historyDao().insert(TranslationTable("English", "French", "hello", "bonjour"))
        db.phraseDao().insert(FavoriteTable())
        dao.insert(ChatMessage())
        // clearAllTables empties all three tables at once.
        db.clearAllTables()
        assertTrue(db.historyDao().getAll().isEmpty())
        assertTrue(db.phraseDao().getAll(false).isEmpty())
        assertTrue(dao.getAll().isEmpty())
    }
}
