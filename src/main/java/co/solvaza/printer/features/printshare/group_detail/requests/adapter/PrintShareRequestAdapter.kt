/*
 * Shows a group's print requests in a RecyclerView: setData diffs the new list against the held
 * one, sends the changes to the adapter and then stores the list that onBindViewHolder reads. Each
 * row is filled by RequestViewHolder.onBind. It passes the request, the shared listener and the
 * adapter's isHostGroup flag to the data-bound layout, then sets the date, a title with the
 * nickname in bold and a Drive thumbnail loaded by Glide. Set isHostGroup before rows bind,
 * because rows already on screen only pick up a change when they are bound again.
 */
package co.solvaza.printer.features.printshare.group_detail.requests.adapter

import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.printer.App
import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.databinding.ItemRequestBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.intuit.sdp.R

import java.text.SimpleDateFormat
import java.util.Date

class PrintShareRequestAdapter(
    private val onItemClicked: RequestActionListener
) : RecyclerView.Adapter<PrintShareRequestAdapter.RequestViewHolder>() {
    companion object {
        private const val TAG = "PrintShareRequestAdapter"
        /**
         * Format string whose %s receives the request's file id in loadThumbnail, so each row asks
         * Drive for a small thumbnail of that file.
         */
        private const val THUMBNAIL =
            "https://drive.google.com/thumbnail?authuser=0&sz=w60h60&id=%s"
    }

    private var requests: List<Request> = ArrayList()
    var isHostGroup: Boolean = false

    /**
     * The diff runs synchronously on the calling thread, so long lists cost time there; passing an
     * empty newData removes every row.
     */
    fun setData(newData: List<Request>) {
        val diffUtil = RequestDiffUtilCallback(oldList = requests, newList = newData)
        val diffResult = DiffUtil.calculateDiff(diffUtil)

        diffResult.dispatchUpdatesTo(this)
        this.requests = newData
    }


    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        holder.onBind(requests[position], onItemClicked, isHostGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return RequestViewHolder(
            ItemRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = requests.size

    fun isEmpty() = requests.isEmpty()

    class RequestDiffUtilCallback(
        private val oldList: List<Request>,
        private val newList: List<Request>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        // Item identity is the pair of file id and nickname, so a change to either makes the row
        // be removed and inserted again rather than rebound in place.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val isInfoSame = oldList[oldItemPosition].info.fileId == newList[newItemPosition].info.fileId
            val isNickNameSame = oldList[oldItemPosition].nickName == newList[newItemPosition].nickName
            return isInfoSame && isNickNameSame
        }

        // Called only for pairs already judged the same item; it relies on Request's equals, so
        // any difference that equals reports triggers a rebind.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val isRequestSame = oldList[oldItemPosition] == newList[newItemPosition]
            val isNickNameSame = oldList[oldItemPosition].nickName == newList[newItemPosition].nickName
            return isRequestSame && isNickNameSame
        }
    }


    class RequestViewHolder(
        private val binding: ItemRequestBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(
            request: Request,
            callback: RequestActionListener,
            isHostGroup: Boolean,
        ) {
            fun loadCreatedAtText(binding: ItemRequestBinding, request: Request) {
                binding.txtDate.text = getTimeString(request.info.createdAt, "MMM dd, yyyy")
            }

            // Caching is off in both memory and disk, so every bind fetches the image again over
            // the network while the placeholder shows. The result is center-cropped, its corners
            // rounded by 16 px, and sized to a 60sdp square.
            fun loadThumbnail(binding: ItemRequestBinding, request: Request) {
                val imgView = binding.imgFile
                val options = RequestOptions.placeholderOf(co.solvaza.printer.R.drawable.ic_request_default)
                    .transform(CenterCrop(), RoundedCorners(16))
                    .fallback(co.solvaza.printer.R.drawable.ic_request_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(binding.root.resources.getDimensionPixelSize(R.dimen._60sdp))
                    .skipMemoryCache(true)
                fun getThumbnailImage(): String {
                     return String.format(THUMBNAIL, request.info.fileId)
                }
                // Loading through the application context means the request is not tied to the
                // lifecycle of the screen that shows the list.
                Glide.with(App.getApplicationContext2())
                    .load(getThumbnailImage())
                    .apply(options)
                    .into(imgView)
            }

            fun loadTitle(binding: ItemRequestBinding, request: Request) {
                fun getTitle(): SpannableStringBuilder {
                    val spanBuilder = SpannableStringBuilder()
                    val spanStyle = StyleSpan(Typeface.BOLD)
                    // The builder is still empty here, so the span runs from 0 to the nickname's
                    // length: for "Ann" it bolds characters 0 to 3. INCLUSIVE_EXCLUSIVE keeps the
                    // space appended next from becoming bold.
                    spanBuilder.append(request.nickName).setSpan(
                        spanStyle,
                        spanBuilder.length - request.nickName.length,
                        spanBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spanBuilder
                        .append(" ")
                        .append(
                            binding.root.resources.getString(
                                if (request.status == RequestStatus.WAITING.ordinal) co.solvaza.printer.R.string.request_title else co.solvaza.printer.R.string.request_of
                            )
                        )
                }
                binding.txtRequestTitle.text = getTitle()
            }
            // Sets the layout's binding variables for the host flag, request and listener first,
            // then fills the views that this code sets by hand.
            with(binding) {
                this.isHostGroup = isHostGroup
                item = request
                setOnClickListener(callback)

                loadCreatedAtText(binding, request)
                loadTitle(binding, request)
                loadThumbnail(binding, request)
            }
        }

        fun createVideoThumbNail(path: String): Bitmap? {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
        }

        fun getTimeString(time: Long, pattern: String): String {
            return SimpleDateFormat(pattern)
                .format(Date(time))
                .format(Date())
        }
    }

    /**
     * Callbacks that the row layout receives through setOnClickListener; each one gets the row's
     * Request.
     */
    interface RequestActionListener {
        fun onItemClicked(request: Request)
        fun onDeleteClicked(request: Request)
        fun onPrint(request: Request)

        fun onDeny(request: Request)
    }
}
