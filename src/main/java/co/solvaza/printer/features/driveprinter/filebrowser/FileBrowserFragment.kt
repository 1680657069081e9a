/*
 * Lets the user browse Drive folders one level at a time, one page of results at a time. The
 * shared DrivePrinterViewModel holds the folder path as a file tree, and the fragment adds to it,
 * removes from it or clears it, then reloads whatever folder is now current. Queries go through
 * FileBrowserViewModel, which posts fresh listings, extra pages and single-file lookups to
 * separate LiveData streams that the observers here feed into the adapter. loadRootFolder must run
 * first: it sets the Drive helper, and the root lookup's result passes through goToNextFolder to
 * become the tree's first entry.
 */
package co.solvaza.printer.features.driveprinter.filebrowser

import android.os.Bundle
import android.view.View
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.data.remote.response.BaseStatus
import co.solvaza.printer.databinding.FragmentFileBrowserBinding
import co.solvaza.printer.features.driveprinter.DrivePrinterActivity
import co.solvaza.printer.features.driveprinter.DrivePrinterViewModel
import co.solvaza.printer.features.driveprinter.FileAdapter
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import com.google.api.services.drive.model.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import co.solvaza.printer.base_lib.utils.Event
import unnamed.setDebouncedClickListener

class FileBrowserFragment : BaseFragment<FragmentFileBrowserBinding>(FragmentFileBrowserBinding::class.java) {

    override val viewModel: FileBrowserViewModel by inject()

    private val sharedViewModel by sharedViewModel<DrivePrinterViewModel>()

    val adapter = FileAdapter()

    override fun setupView(savedInstanceState: Bundle?) {
        observeResponse()
        adapter.folderSelectedListening = { file ->
            goToNextFolder(file)
        }
        adapter.fileSelectedListening = { file ->
            sharedViewModel.onFileSelected(file)
        }
        // A further page is requested only when the adapter holds a next-page token and a current
        // folder exists; passing isLoadNew = false sends the result to the load-more stream, which
        // appends rather than replaces.
        adapter.onNeedLoadMore = {
            adapter.tokenNextPage?.let { token ->
                sharedViewModel.getCurrentParentFolder()?.let { parentFolder ->
                    viewModel.queryFilesByParent(parentFolder, token, false)
                }
            }
        }
        viewbinding?.apply {
            rvFile.adapter = adapter
            swipeRefresh.setOnRefreshListener {
                loadCurrentFolder()
                // The pull indicator is cleared at once, and the adapter's initial-loading state
                // shows progress instead.
                swipeRefresh.isRefreshing = false
            }
            floatingSearchButton.setDebouncedClickListener {
                sharedViewModel.isSearchMode.value = Event(true)
            }
        }
    }

    private fun loadCurrentFolder() {
        viewbinding?.tvEmptyFolder?.visibility = View.GONE
        // The adapter is cleared before querying, so the old folder's rows are not visible while
        // the new listing loads.
        adapter.clear(isShowInitLoading = true)
        sharedViewModel.getCurrentParentFolder()?.let { parentFolder ->
            viewModel.queryFilesByParent(parentFolder, isLoadNew = true)
            updateTitleToolbar(parentFolder)
        }
    }

    private fun observeResponse() {
        viewModel.resultQueryFilesByParentLoadMore.observe(this) { event ->
            event.getContentIfNotHandled()?.let { response ->
                if (response.status == BaseStatus.SUCCESS) {
                    response.data?.let { data ->
                        adapter.loadMore(data)
                    }
                }
            }
        }

        viewModel.resultQueryFilesByParentLoadNew.observe(this) { event ->
            event.getContentIfNotHandled()?.let { response ->
                if (response.status == BaseStatus.SUCCESS) {
                    response.data?.let { data ->
                        viewbinding?.let { viewbinding ->
                            viewbinding.tvEmptyFolder.visibility = if (data.files.isEmpty() && data.nextPageToken == null) View.VISIBLE else View.GONE
                        }
                        adapter.loadNew(data)
                    }
                }
            }
        }

        // The only caller of queryFile here asks for "root", so a successful result pushes the
        // root folder onto the tree and lists it.
        viewModel.resultQueryFile.observe(this) { event ->
            event.getContentIfNotHandled()?.let { response ->
                if (response.status == BaseStatus.SUCCESS) {
                    response.data?.let { data ->
                        goToNextFolder(data)
                    }
                }
            }
        }

        // Loading state is forwarded to the shared view model so the host screen can display it.
        viewModel.loadingFlag.observe(this) { event ->
            event.getContentIfNotHandled()?.let { content ->
                sharedViewModel.loadingFlag.value = Event(content)
            }
        }
    }

    private fun updateTitleToolbar(newFile: File? = null) {
        newFile?.let {
            (activity as? DrivePrinterActivity)?.updateTitleToolbar(it)
        }
    }

    fun goToNextFolder(file: File) {
        sharedViewModel.addToFileTree(file)
        loadCurrentFolder()
    }

    /**
     * Sets the drive helper, resets the file tree and queries the root folder.
     */
    fun loadRootFolder(driveServiceHelper: DriveServiceHelperCoroutines) {
        viewModel.setDriveServiceHelper(driveServiceHelper)
        // The tree is emptied before the root lookup, leaving root as its only entry, so
        // onBackPress returns false there.
        sharedViewModel.clearFileTree()
        adapter.clear(isShowInitLoading = false)
        viewModel.queryFile("root")
    }

    override fun onBackPress(): Boolean {
        // With more than one entry, back moves up one folder and reloads it; at root it returns
        // false, leaving back handling to the caller.
        if (sharedViewModel.getTreeFiles().size > 1) {
            sharedViewModel.removeLastOfFileTree()
            loadCurrentFolder()
            return true
        }

        return false
    }

    companion object {
        val TAG = "FileBrowserFragment"
    }
}
