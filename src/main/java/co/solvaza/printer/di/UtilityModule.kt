/*
 * Declares an empty Koin module that registers no definitions.
 */
package co.solvaza.printer.di

import org.koin.dsl.module

val utilityModule = module {
}
