/*
 * Shows one captured photo at full size. The position in the fragment arguments picks a path from
 * the shared CapturedImages list. Glide decodes that path into a Bitmap on the io scheduler, and
 * the result is set on the paper view on the ui scheduler. setupView starts the load, and the
 * subscription is held in disposal until onStop clears it, so a load still running when the
 * fragment stops is dropped. A failure in the lookup or the decoding goes to ToastUtils.showError
 * instead of showing the image.
 */
package co.solvaza.printer.features.camscan.edit

import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import android.graphics.Bitmap
import android.os.Bundle
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.FragmentCamEditPhotoBinding
import org.koin.android.ext.android.inject
import unnamed.CapturedImages
import unnamed.SchedulerProvider
import unnamed.ToastUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EditPhotoFragment : BaseFragment<FragmentCamEditPhotoBinding>(
    FragmentCamEditPhotoBinding::class.java
) {

    override val viewModel: EditPhotoViewModel by inject()
    private val schedulers: SchedulerProvider by inject()

    /**
     * Holds the image-load subscription. clear() disposes it but leaves the container usable, so a
     * later setupPaper call can add to it again.
     */
    private val disposal = CompositeDisposable()

    companion object {
        private const val AGR_POSITION = "AGR_POSITION"
    }

    private fun setupPaper() {
        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing position loads the first
            // image.
            val position: Int = it.getInt(AGR_POSITION)
            Observable.create<Bitmap> {
                try {
                    val capturedImages = CapturedImages.getOrCreateInstance()
                    val path = capturedImages?.imagePaths?.get(position)
                    // submit().get() blocks until decoding finishes, which is why the Observable
                    // subscribes on the io scheduler and not the UI thread.
                    val bitmap = Glide.with(App.getApplicationContext2())
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get()
                    it.onNext(bitmap)
                } catch (e: Exception) {
                    // An index outside imagePaths or a decode error lands here and surfaces as a
                    // toast through the error consumer.
                    it.onError(e)
                }
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { bitmap ->
                        viewbinding?.paper?.setImageBitmap(bitmap)
                    },
                    {
                        ToastUtils.showError(it)
                    }
                )
                .run { disposal.add(this) }
        }
    }

    override fun onStop() {
        super.onStop()
        disposal.clear()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {

        }
        setupPaper()
    }

}
