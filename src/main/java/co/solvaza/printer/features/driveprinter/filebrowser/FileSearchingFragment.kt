/*
 * Shows search results for a query in a list and pages through further results via the view model.
 * It passes file picks to the shared view model, posts folder opens on the bus, and forwards
 * loading state. searchFileByName clears the list, starts a fresh query and stores it as
 * querySearching. Swipe-refresh and load-more reuse that stored query. A first page replaces the
 * adapter's contents, while later pages are appended.
 */
package co.solvaza.printer.features.driveprinter.filebrowser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.data.remote.response.BaseStatus
import co.solvaza.printer.databinding.FragmentFileSearchingBinding
import co.solvaza.printer.features.driveprinter.DrivePrinterViewModel
import co.solvaza.printer.features.driveprinter.FileAdapter
import co.solvaza.printer.features.driveprinter.filesearching.FileSearchingViewModel
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import co.solvaza.printer.base_lib.utils.Event
import unnamed.OpenFolderEvent
import unnamed.hideKeyboard

class FileSearchingFragment : BaseFragment<FragmentFileSearchingBinding>(FragmentFileSearchingBinding::class.java) {

    override val viewModel: FileSearchingViewModel by inject()

    private val sharedViewModel by sharedViewModel<DrivePrinterViewModel>()

    val adapter = FileAdapter()

    /**
     * Only SUCCESS responses reach the adapter, so any other status leaves the list as it was.
     */
    private fun observeResponse() {
        viewModel.resultQueryFilesLoadMore.observe(this, Observer {
            val response = it.content
            if (response?.status == BaseStatus.SUCCESS) {
                response.data?.run {
                    adapter.loadMore(this)
                }
            }
        })
        viewModel.resultQueryFilesLoadNew.observe(this, Observer {
            val response = it.content
            if (response?.status == BaseStatus.SUCCESS) {
                response.data?.run {
                    // The no-result text shows only when the page has zero files and no next page
                    // token; zero files with a token still hides it.
                    viewbinding?.tvNoResult?.visibility = when {
                        this.files.isEmpty() && this.nextPageToken == null -> View.VISIBLE
                        else -> View.GONE
                    }
                    adapter.loadNew(this)
                }
            }
        })
        // Copies each loading value into the shared view model, wrapped in a new Event, so the
        // host screen can show it.
        viewModel.loadingFlag.observe(this, Observer {
            it.content?.let {
                sharedViewModel.loadingFlag.value = Event(it)
            }
        })
    }

    override fun setupView(savedInstanceState: Bundle?) {

        observeResponse()
        // Resets the list and hides the no-result text each time the view is set up.
        clearData()

        adapter.folderSelectedListening = {
            RxBus.post(OpenFolderEvent(it))
        }
        adapter.fileSelectedListening = {
            sharedViewModel.onFileSelected(it)
        }
        // A further page is requested only if the adapter holds a next page token and a query was
        // stored; isLoadNew false makes the results append.
        adapter.onNeedLoadMore = {
            adapter.tokenNextPage?.run {
                val tokenNextPage = this
                viewModel.querySearching?.run {
                    viewModel.searchFileByName(this, tokenNextPage, false)
                }
            }
        }
        viewbinding?.run {
            rvFile.adapter = adapter
            // Reruns the stored query from the first page; the spinner is switched off at once
            // rather than when the response arrives.
            swipeRefresh.setOnRefreshListener {
                viewModel.querySearching?.run {
                    searchFileByName(this)
                }
                swipeRefresh.isRefreshing = false
            }
        }
    }

    fun setDriveServiceHelper(driveServiceHelper: DriveServiceHelperCoroutines?) {
        viewModel.driveServiceHelper = driveServiceHelper
    }

    override fun onBackPress(): Boolean {
        viewbinding?.root?.hideKeyboard()
        sharedViewModel.isSearchMode.value = Event(false)
        return true
    }

    /**
     * The flag goes straight to adapter.clear; a new search passes true, while setup uses the
     * default false.
     */
    fun clearData(isShowInitLoading: Boolean = false) {
        viewbinding?.tvNoResult?.visibility = View.GONE
        adapter.clear(isShowInitLoading)
    }

    fun searchFileByName(query: String) {
        clearData(true)
        viewModel.apply {
            searchFileByName(
                query = query,
                isLoadNew = true
            )
            // Stored after the request starts, and later read by refresh and load-more.
            querySearching = query
        }
    }

    companion object {
        private val TAG = "FileSearchingFragment"

        fun getTag() : String {
            return TAG
        }
    }
}
