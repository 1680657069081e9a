/*
 * Shows a notice that the user was granted access to a group, with the group name in bold on a
 * second line. A join action forwards to a callback that the owner assigns. setGroupId stores the
 * group and refreshes the title, but only when the view binding already exists.
 */
package co.solvaza.printer.features.printshare.grantedaccess

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.text.bold
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentGrantedAccessToGroupBinding
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import org.koin.android.ext.android.inject

class GrantedAccessToGroupFragment :
    BaseFragment<FragmentGrantedAccessToGroupBinding>(FragmentGrantedAccessToGroupBinding::class.java) {
    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Stays null until setGroupId is called. While it is null, the bold name part is an empty
     * string.
     */
    private var group: Group? = null

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()
    }

    private fun setupViewBinding() {
        viewbinding?.apply {
            lifecycleOwner = this@GrantedAccessToGroupFragment
            fm = this@GrantedAccessToGroupFragment
            vm = viewModel
        }
    }

    fun setGroupId(group: Group) {
        this.group = group
        // Before the view exists viewbinding is null, so the title is not set here.
        viewbinding?.txtTitle?.text = getGroupName()
    }

    fun onJoinButtonClicked() {
        // Does nothing if no callback has been assigned.
        joinCallback?.invoke()
    }

    private fun getGroupName(): SpannableStringBuilder {
        return SpannableStringBuilder(resources.getString(R.string.you_are_granted))
            .append("\n")
            .bold {
                append(group?.info?.name ?: "")
            }
    }

    var joinCallback: (() -> Unit)? = null
}
