/*
 * Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves. The app only
 * names the type, for a field that nothing fills.
 */
package com.stfalcon.imageviewer

class StfalconImageViewer<T> private constructor()
