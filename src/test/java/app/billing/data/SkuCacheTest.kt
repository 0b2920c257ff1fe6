/*
 * Checks the SKU details cache in LocalBillingDb: writes go through the DAO on a worker thread and
 * reads come back through LiveData delivered on the main looper. The test caches a subscription,
 * marks it not purchasable, caches it again at a new price, and expects a single entry that can be
 * bought again but keeps its first price and trial.
 */
package app.billing.data

import android.os.Looper
import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ozone.voice.translater.billing.localdb.LocalBillingDb
import java.util.concurrent.Executors
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class SkuCacheTest {

    @After
    fun stop() = stopKoin()

    /**
     * Builds SkuDetails from the JSON form the billing library parses; productId becomes sku.
     */
    private fun subs(sku: String, price: String) = SkuDetails(
        """{"productId":"$sku","type":"subs","price":"$price","title":"Premium","description":"No ads",""" +
            """"freeTrialPeriod":"P1W","price_currency_code":"EUR"}"""
    )

    /** Room refuses the main thread, which under Robolectric is the test's own. */
    private fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().run { try { submit(block).get() } finally { shutdown() } }

    /**
     * Observes without a lifecycle owner so no activity is needed, then idles the main looper,
     * where LiveData delivers, until a non-null value arrives or 5 s pass.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        val deadline = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value ?: throw AssertionError("no value within 5 s")
    }

    @Test
    fun cachedSubsAreListedAndANewPriceMakesAnOwnedSkuPurchasableAgain() {
        // getInstance is given the Application, so every call in this JVM sandbox reaches the same
        // database.
        val dao = LocalBillingDb.getInstance(RuntimeEnvironment.getApplication()).skuDetailsDao()
        // All three writes run in order on one worker thread; the call blocks until they finish.
        offMain {
            dao.cacheSkuDetails(subs("monthly", "€1.99"))
            dao.setSkuPurchasable("monthly", false)
            dao.cacheSkuDetails(subs("monthly", "€2.49"))
        }

        val monthly = dao.getSkuDetailsLiveData().await().single()
        assertEquals("monthly", monthly.sku)
        assertEquals(true, monthly.canPurchase)
        // Only the flag changes: the entry keeps its stored fields.
        assertEquals("€1.99", monthly.price)
        // The ISO period P1W is expected back as 7, one week in days.
        assertEquals("7", monthly.freeTrialPeriod)
    }
}
