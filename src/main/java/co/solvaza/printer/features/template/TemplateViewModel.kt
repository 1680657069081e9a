/*
 * Loads the stored local printables for each known printable and publishes them together as one
 * TemplatesLoaded value. getTemplate runs a Completable on the io scheduler that subscribes one
 * DAO query per named printable, and each query writes into a shared ordered map. Completion is
 * observed on the main scheduler, which posts that map to the LiveData the fragment observes.
 * Errors from a query or from the Completable are sent through postEvent.
 */
package co.solvaza.printer.features.template

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.model.Printable
import co.solvaza.printer.features.printable.PrintableSource
import unnamed.InAppReviewManager
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.PrinterEvent
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.core.Completable
import unnamed.SchedulerProvider
import unnamed.TemplatesLoaded
import unnamed.addDisposable

class TemplateViewModel(
    private val schedulers: SchedulerProvider,
    private val localPrintableDao: LocalPrintableDao,
    private val printableSource: PrintableSource,
    private val clientRatingManager: InAppReviewManager
) : BaseViewModel() {
    private val nameOfRootItem: String = "printable"
    private val getTemplate: MutableLiveData<TemplatesLoaded> = MutableLiveData()
    fun getGetTemplate(): MutableLiveData<TemplatesLoaded> {
        return getTemplate
    }

    fun getPrintableSize(): Int {
        return printableSource.printables.size
    }

    /**
     * Keeps insertion order and lives as long as the view model, so repeated getTemplate calls
     * overwrite entries by key rather than clearing them. Every posted TemplatesLoaded holds this
     * same map.
     */
    private val templateHashMap = linkedMapOf<Printable, List<LocalPrintable>>()

    fun getTemplate() {
        val sourceTemplate = Completable.create { emitter ->
            for (printable in this.printableSource.printables) {
                val name = printable.name
                if (name != null) {
                    localPrintableDao.getLocalPrintableByName(name)
                        .subscribe({ listOfLocal ->
                            val key =
                                printableSource.printables.find { item: Printable ->
                                    item.name == name
                                }
                            // key is the first printable with this name, so printables sharing a
                            // name all store under that first one. It is null only if the list no
                            // longer holds the name.
                            if (key != null) {
                                templateHashMap[key] = listOfLocal
                            }
                        }, {
                            this.postEvent(
                                event = PrinterEvent.ErrorSnackBar(
                                    messageRes = R.string.error_common
                                )
                            )
                        })
                }
            }

            // Completion is signalled right after the loop has subscribed the queries, and the
            // main-thread callback then posts the map as it stands at that moment.
            emitter.onComplete()

        }.subscribeOn(this.schedulers.io())
            .observeOn(this.schedulers.main()).subscribe({
                this.getTemplate.postValue(
                    TemplatesLoaded(
                        templateHashMap
                    )
                )
            }, {
                this.postEvent(
                    event = PrinterEvent.ErrorSnackBar(
                        messageRes = R.string.error_common
                    )
                )
            })
        sourceTemplate.addDisposable(
            this
        )
    }


    /**
     * Example: if the first printable named printable has five items, the result is 5. A missing
     * entry or null items gives 0.
     */
    fun getTemplateSize(): Int {
        val templateSize =
            this.printableSource.printables.firstOrNull { it.name == nameOfRootItem }?.items?.size
        return templateSize ?: 0
    }

    fun onRating(activity: Activity) {
        clientRatingManager.recordRating(
            RemoteConfigKeys.seeAllRatingThreshold.first,
            activity,
            "see_all",
            ""
        )
    }


}
