/*
 * Wraps a nullable Drive API File with a mutable isFlagMore flag that defaults to false.
 */
package co.solvaza.printer.model

import com.google.api.services.drive.model.File

class LazyLoadableFileDrive(
    val data: File?,
    var isFlagMore: Boolean = false
)
