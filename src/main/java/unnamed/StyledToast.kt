package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.solvaza.printer.databinding.LayoutToastErrorBinding
import co.solvaza.printer.utils.ToastType

/**
 * A toast in the style of [type] (background, text colour, icons beside the message) for the
 * Toast [duration].
 */
fun showToast(context: Context, @StringRes message: Int, type: ToastType, duration: Int) {
    val binding = LayoutToastErrorBinding.inflate(LayoutInflater.from(context))
    binding.container.setBackgroundResource(type.background)
    binding.messsage.setText(message)
    binding.messsage.setTextColor(ContextCompat.getColor(context, type.textColor))
    binding.iconLeft.isVisible = type.iconLeft != null
    type.iconLeft?.let { binding.iconLeft.setImageResource(it) }
    binding.iconRight.isVisible = type.iconRight != null
    type.iconRight?.let { binding.iconRight.setImageResource(it) }
    Toast(context).apply {
        @Suppress("DEPRECATION")
        view = binding.root
        this.duration = duration
    }.show()
}
