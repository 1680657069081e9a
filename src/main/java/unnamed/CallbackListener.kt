package unnamed

import android.view.View

/**
 * Click listener of a binding's callbacks: hands the click to the binding with the callback's source id.
 */
class CallbackListener(private val listener: CallbackHandler, private val sourceId: Int) : View.OnClickListener {

    override fun onClick(view: View) = listener._internalCallbackOnClick(sourceId, view)

    interface CallbackHandler {
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View)
    }
}
