/*
 * Creates a new TemplateFragment on every invocation, as a no-argument fragment factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.template.TemplateFragment

internal object MainActivityTemplateFragment : Function0<TemplateFragment> {
    override fun invoke(): TemplateFragment {
        return TemplateFragment()
    }
}
