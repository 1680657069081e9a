/*
 * Builds an EventInfo named retry_button that carries no parameters.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class RetryButtonEvent : EventInfo("retry_button", emptyMap())
