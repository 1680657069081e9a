/*
 * Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): the served 0.9.6.0 is built on the
 * android.support libraries, which this androidx build does not have. Only the Builder members the app calls;
 * the dialog is the platform's AlertDialog. OK runs the positive callback, then hands the input on.
 */
package com.afollestad.materialdialogs

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText

enum class DialogAction { POSITIVE, NEGATIVE }

class MaterialDialog private constructor(builder: Builder) : AlertDialog(builder.context) {
    fun interface SingleButtonCallback {
        fun onClick(dialog: MaterialDialog, which: DialogAction)
    }

    fun interface InputCallback {
        fun onInput(dialog: MaterialDialog, input: CharSequence?)
    }

    init {
        builder.title?.let { setTitle(it) }
        builder.content?.let { setMessage(context.getText(it)) }
        val input = builder.inputCallback?.let {
            EditText(context).apply {
                inputType = builder.inputType
                hint = builder.inputHint
                setText(builder.inputPrefill)
            }
        }
        (input ?: builder.customView)?.let { setView(it) }
        builder.positiveText?.let {
            setButton(BUTTON_POSITIVE, context.getText(it)) { _, _ ->
                builder.onPositive?.onClick(this, DialogAction.POSITIVE)
                if (input != null) builder.inputCallback?.onInput(this, input.text)
            }
        }
        builder.negativeText?.let {
            setButton(BUTTON_NEGATIVE, context.getText(it)) { _, _ ->
                builder.onNegative?.onClick(this, DialogAction.NEGATIVE)
            }
        }
    }

    class Builder(val context: Context) {
        internal var title: Int? = null
        internal var content: Int? = null
        internal var positiveText: Int? = null
        internal var negativeText: Int? = null
        internal var customView: View? = null
        internal var inputType = 0
        internal var inputHint: CharSequence? = null
        internal var inputPrefill: CharSequence? = null
        internal var inputCallback: InputCallback? = null
        internal var onPositive: SingleButtonCallback? = null
        internal var onNegative: SingleButtonCallback? = null

        fun title(title: Int) = apply { this.title = title }

        fun content(content: Int) = apply { this.content = content }

        fun positiveText(text: Int) = apply { positiveText = text }

        fun negativeText(text: Int) = apply { negativeText = text }

        /**
         * wrapInScrollView is ignored here, unlike material-dialogs, which wraps the view in a
         * ScrollView when it is true.
         */
        fun customView(view: View, wrapInScrollView: Boolean) = apply { customView = view }

        fun inputType(type: Int) = apply { inputType = type }

        fun input(hint: CharSequence?, prefill: CharSequence?, callback: InputCallback) = apply {
            inputHint = hint
            inputPrefill = prefill
            inputCallback = callback
        }

        fun onPositive(callback: SingleButtonCallback) = apply { onPositive = callback }

        fun onNegative(callback: SingleButtonCallback) = apply { onNegative = callback }

        fun build() = MaterialDialog(this)

        fun show() = build().also { it.show() }
    }
}
