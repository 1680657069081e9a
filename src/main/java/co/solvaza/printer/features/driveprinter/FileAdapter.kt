/*
 * Shows a paged list of Drive files in a RecyclerView, with a trailing placeholder row that stands
 * for the next page. Binding that placeholder calls onNeedLoadMore. The caller then fetches the
 * page and hands the response to loadMore, which takes it only if its thisPageToken matches the
 * stored tokenNextPage. loadMore replaces the placeholder with the new files, plus a fresh
 * placeholder when more pages exist. loadNew and clear reset both the list and the token, and taps
 * go to the folder or file callback depending on mime type.
 */
package co.solvaza.printer.features.driveprinter

import unnamed.ImageBindingAdapter.loadImage
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.data.remote.FileDriveResponse
import co.solvaza.printer.databinding.ItemFileDriveBinding
import co.solvaza.printer.model.LazyLoadableFileDrive
import com.google.api.services.drive.model.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.getLargeIconLink
import unnamed.setDebouncedClickListener

class FileAdapter : RecyclerView.Adapter<FileAdapter.ItemHolder>() {
    /**
     * Loaded files in order; only the last entry can be a placeholder, which has isFlagMore set
     * and no data.
     */
    private val listOfFile: MutableList<LazyLoadableFileDrive> = mutableListOf()
    /**
     * Token of the page expected next; null means no further page, so no placeholder is appended.
     */
    var tokenNextPage: String? = null

    var folderSelectedListening: ((File) -> Unit)? = null
    var fileSelectedListening: ((File) -> Unit)? = null
    var onNeedLoadMore: (() -> Unit)? = null

    /**
     * With isShowInitLoading the list holds just a placeholder, whose binding fires onNeedLoadMore
     * for the first page while tokenNextPage is null.
     */
    fun clear(isShowInitLoading: Boolean = false) {
        tokenNextPage = null
        listOfFile.clear()
        if (isShowInitLoading) {
            listOfFile.add(LazyLoadableFileDrive(null, isFlagMore = true))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfFile.size
    }

    fun loadMore(data: FileDriveResponse) {
        // Skips a response whose page token is not the one awaited, such as a repeat caused by the
        // placeholder being bound more than once.
        if (tokenNextPage != data.thisPageToken) {
            return
        }
        tokenNextPage = data.nextPageToken
        // removeLast takes off the placeholder that triggered this page.
        listOfFile.removeLast()
        notifyItemRemoved(listOfFile.size)
        val newItems = data.files.map { LazyLoadableFileDrive(it) }.toMutableList()
            .apply {
                // Trailing loading item that requests the next page once bound
                if (tokenNextPage != null) {
                    add(LazyLoadableFileDrive(null, true))
                }
            }
        listOfFile.addAll(newItems)
        // Example: 20 files plus a placeholder make 21 rows; removal leaves 20, and 20 new files
        // plus a new placeholder give 41 rows, inserted as 21 items from position 20.
        notifyItemRangeInserted(listOfFile.size - newItems.size, newItems.size)
    }

    fun loadNew(data: FileDriveResponse) {
        tokenNextPage = data.nextPageToken
        listOfFile.clear()
        listOfFile.addAll(data.files.map { LazyLoadableFileDrive(it) }.toMutableList()
            .apply {
                if (tokenNextPage != null) {
                    add(LazyLoadableFileDrive(null, true))
                }
            })
        notifyDataSetChanged()
    }

    /**
     * Callbacks are captured when the holder is created, so callbacks set on the adapter later
     * don't reach holders that already exist.
     */
    inner class ItemHolder(
        private val binding: ItemFileDriveBinding,
        val fileSelectedListening: ((File) -> Unit)?,
        val folderSelectedListening: ((File) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private var item: File? = null
        private val context: Context = itemView.context

        fun bind(file: LazyLoadableFileDrive?) {
            if (file == null) {
                return
            }
            binding.isLoadingView = file.isFlagMore
            // Placeholder rows drop any click listener left from a recycled file row.
            if (file.isFlagMore) {
                binding.root.setOnClickListener(null)
                return
            }
            val fileData = file.data ?: return
            binding.root.setDebouncedClickListener {
                // The Drive folder mime type picks the folder callback; every other type goes to
                // the file callback.
                if (fileData.mimeType == "application/vnd.google-apps.folder") {
                    folderSelectedListening?.invoke(fileData)
                } else {
                    fileSelectedListening?.invoke(fileData)
                }
            }
            binding.tvName.text = fileData.name
            // createdTime.value is epoch milliseconds, shown after the title string as an
            // abbreviated English month, day and year.
            binding.tvCreatedDate.text = context.getString(R.string.file_created_date_title) + SimpleDateFormat(
                "MMM d, yyyy",
                Locale.ENGLISH
            ).format(
                Date(fileData.createdTime.value)
            )
            binding.icon.apply {
                loadImage(Uri.parse(fileData.getLargeIconLink()))
            }
        }

    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = listOfFile[position]
        holder.bind(item)
        // This bind is the load-more trigger and runs on every bind of a placeholder; the token
        // check in loadMore ignores repeated answers.
        if (item.isFlagMore) {
            onNeedLoadMore?.let { block ->
                block()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemFileDriveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding, this.fileSelectedListening, this.folderSelectedListening)
    }
}
