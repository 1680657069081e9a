package co.solvaza.printer.feature2.printshare.grantedaccess

import android.os.Bundle
import android.util.Log
import android.text.SpannableStringBuilder
import androidx.core.text.bold
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentGrantedAccessToGroup2Binding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.utils.setPreviousBackStackValue
import co.solvaza.printer.features.printshare.utils.setupToolbar
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class GrantedAccessToGroupFragment2 :
    BaseFragment<FragmentGrantedAccessToGroup2Binding>(
        FragmentGrantedAccessToGroup2Binding::class.java,
    ) {
    override val viewModel: PrintShareViewModel by inject()
    private var group: Group? = null

    /**
     * This builds the granted message, a line break, then the group name in bold. A missing name
     * gives an empty bold span.
     */
    private fun getGroupName(): SpannableStringBuilder {
        return SpannableStringBuilder(resources.getString(R.string.you_are_granted))
            .append("\n")
            .bold {
                append(group?.info?.name.orEmpty())
            }
    }

    private fun setupViewBinding() {
        viewbinding?.let {
            it.setLifecycleOwner(this)
            it.setFm(this)
            it.setVm(viewModel)
        }
        setupToolbar(false)
    }

    fun setGroupId(group: Group) {
        this.group = group

        viewbinding?.txtTitle?.text = getGroupName()
    }

    override fun setupView(bundle: Bundle?) {
        // If the argument is missing or not valid JSON, the exception is caught and logged. In
        // that case group stays null and the title is not set.
        arguments?.let { arg ->
            try {
                val group =
                    Gson().fromJson(
                        arg.getString("GROUP_DETAIL_DATA"),
                        Group::class.java,
                    )
                setGroupId(group)
            } catch (e: Exception) {
                // The error message is reported to the log
                Log.e("GrantedAccessToGroup", "setupView: Error ${e.message}", e)
            }
        }
        setupViewBinding()
    }

    fun onJoinButtonClicked() {
        // The result is stored before navigating up so the previous screen can read it under this
        // key. A null group stores no result.
        if (group == null) {
            safeNavigateUp()
            return
        }
        setPreviousBackStackValue(
            value = Gson().toJson(group),
            key = "JOIN_GROUP_ACCESS_RESULT",
        )
        safeNavigateUp()
    }
}
