/*
 * Declares a singleton that is a default printer event with no added behavior.
 */
package unnamed

object GalleryCategoryEventFactory : PrinterEvent.DefaultEvent()
