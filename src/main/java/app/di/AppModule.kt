/*
 * Builds one Koin module that wires the app's dependencies: databases, ads, remote config,
 * analytics, text-to-speech, the language list and a repository as singletons, plus view models
 * created from them. Each get() is filled by looking up a matching binding when that dependency is
 * first requested.
 */
package app.di

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationDb
import androidx.room.Room
import app.translate.adapter.LanguageItem
import app.translate.adapter.LanguageSource
import app.net.DataRepository
import app.ui.helpers.TtsHelper
import app.translate.viewmodel.ChatViewModel
import app.translate.viewmodel.RemoteConfigViewModel
import app.translate.viewmodel.RepositoryViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import core.ads.AdManager
import core.ads.AdViewModel
import p.a.a.remoteconfig.RemoteConfigHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ozone.voice.translater.billing.localdb.LocalBillingDb
import app.notification.TinyDB
import java.util.ArrayList

object AppModule {

    val koinModule = module {

        single { LocalBillingDb.getInstance(get()) }

        single { AdManager(get()) }

        single { RemoteConfigHolder().createRemoteConfig() }

        viewModel { AdViewModel(get(), get()) }

        single { FirebaseAnalytics.getInstance(get()) }
        // Built once; fallbackToDestructiveMigration drops and recreates the tables when the
        // schema version changes without a migration, so stored rows are lost.
        single {
            //Provides an instance of Room Database

            Room.databaseBuilder(
                androidContext(),
                TranslationDb::class.java,
                "myTranslationTable"
            ).fallbackToDestructiveMigration().build()
        }
        // The DAOs come from the single database binding, so all of them share one database
        // instance.
        single { (get() as TranslationDb).chatDao() }
        single { (get() as TranslationDb).historyDao() }
        single { (get() as TranslationDb).phraseDao() }
        single { TinyDB.create(get()) }
        // The declared type is the key other get() calls must match to receive this list.
        single<ArrayList<LanguageItem>> { LanguageSource().getLanguages() }
        single { TtsHelper(get()) }
        //repository
        single { DataRepository(get(), get(), get(), get(), get(), get(), get()) }



        // Unlike the singles, view models are created per owning screen.
        viewModel { RemoteConfigViewModel(get(), get()) }
        viewModel { ChatViewModel(get()) }
        viewModel { RepositoryViewModel(get()) }



    }


}
