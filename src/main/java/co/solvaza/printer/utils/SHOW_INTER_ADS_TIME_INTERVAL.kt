/*
 * Holds a single event type string and has no other state or behavior.
 */
package co.solvaza.printer.utils

class SHOW_INTER_ADS_TIME_INTERVAL(val eventType: String)
