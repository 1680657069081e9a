/*
 * Recolors an onboarding list item's price, name and description texts and swaps its background,
 * depending on whether the item is touched. The applyState extension only forwards to applyColors.
 * applyColors first picks four resource ids in a single branch, then resolves them against the
 * binding root's context and applies them in one run block.
 */
package unnamed

import androidx.core.content.ContextCompat
import co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding
import com.hp.mss.hpprint.R

fun ItemDsOnboardingV2NoneTrialBinding.applyState(isTouched: Boolean) {
    applyColors(this, isTouched)
}

fun applyColors(binding: ItemDsOnboardingV2NoneTrialBinding, isTouched: Boolean) {
    val context = binding.root.context
    val priceColor: Int
    val nameColor: Int
    val descriptionColor: Int
    val backgroundRes: Int

    // In the touched state all three texts turn white on the touched background. Otherwise price,
    // name and description each get a different color.
    if (isTouched) {
        priceColor = R.color.white
        nameColor = R.color.white
        descriptionColor = R.color.white
        backgroundRes = co.solvaza.printer.R.drawable.bg_item_ds_ob_v2_touched
    } else {
        priceColor = co.solvaza.printer.R.color.color_0097D5
        nameColor = R.color.black
        descriptionColor = co.solvaza.printer.R.color.color_282828
        backgroundRes = co.solvaza.printer.R.drawable.bg_item_ds_ob_v2
    }

    binding.run {
        tvPrice.setTextColor(ContextCompat.getColor(context, priceColor))
        tvName.setTextColor(ContextCompat.getColor(context, nameColor))
        tvDescr.setTextColor(ContextCompat.getColor(context, descriptionColor))
        root.background = ContextCompat.getDrawable(context, backgroundRes)
    }
}
