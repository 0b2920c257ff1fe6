/*
 * Keeps one Room database for the SKU cache per process: getInstance builds it on the first call
 * and returns the same object afterwards, and skuDetailsDao gives the DAO whose LiveData
 * AdViewModel reads.
 */
package ozone.voice.translater.billing.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.billing.data.SkuCache;

/**
 * The local cache of Play Billing SKU details (table AugmentedSkuDetails). The implementation is
 * the hand-written LocalBillingDb_Impl, which Room finds by name.
 *
 * Java, not Kotlin: with the AAR classes unpacked into the compiler's own output directory,
 * Kotlin cannot read nested AAR classes such as RoomDatabase.Builder ("Cannot access class").
 */
public abstract class LocalBillingDb extends RoomDatabase {
    private static final String DATABASE_NAME = "purchase_db";

    /**
     * volatile, so a thread that skips the lock still sees a fully built database.
     */
    private static volatile LocalBillingDb INSTANCE;

    public abstract SkuCache skuDetailsDao();

    /**
     * One database for the whole process, built on the application context.
     */
    public static LocalBillingDb getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LocalBillingDb.class) {
                // Checked again inside the lock: two threads may both pass the first check, and
                // only the first of them builds.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LocalBillingDb.class, DATABASE_NAME)
                            // Only a cache of what Play Billing reports, so a schema change may
                            // drop it.
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
