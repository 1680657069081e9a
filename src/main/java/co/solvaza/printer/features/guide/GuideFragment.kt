/*
 * Shows a list of guides in a RecyclerView. Tapping a guide posts an OpenGuideDetail event on
 * RxBus for a subscriber elsewhere to handle, then has the view model log the guide's type. The
 * adapter is created lazily when setupView first attaches it.
 */
package co.solvaza.printer.features.guide

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.OpenGuideDetail
import co.solvaza.printer.databinding.FragmentGuideBinding
import org.koin.android.ext.android.inject

class GuideFragment : BaseFragment<FragmentGuideBinding>(FragmentGuideBinding::class.java) {
    override val viewModel: GuideViewModel by inject()

    private val guideAdapter: GuideAdapter by lazy {
        GuideAdapter {guide ->
            guide?.let {
                RxBus.post(OpenGuideDetail(guide))
                viewModel.logDeviceListEvent(guide.type.toString())
            }

        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.rvGuide?.apply {
            adapter = guideAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

}
