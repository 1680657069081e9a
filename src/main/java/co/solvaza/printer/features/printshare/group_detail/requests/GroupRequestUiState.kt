/*
 * Holds a group's print requests along with their loading and error fields, and matches requests
 * by info.fileId. updateNickname gives a device's new name to its requests, inside a copied and
 * sorted list.
 */
package co.solvaza.printer.features.printshare.group_detail.requests

import androidx.annotation.Keep
import co.solvaza.printer.data.firebase.entity.Request

@Keep
data class GroupRequestUiState(
    val isLoading: Boolean = false,
    val error: String = "",
    val requests: List<Request> = emptyList()
) {
    fun getIndexOfRequest(item: Request): Int {
        // Returns -1 when no request has the same fileId.
        return requests.indexOfFirst { it.info.fileId == item.info.fileId }
    }

    fun isExist(item: Request): Boolean {
        return requests.any { it.info.fileId == item.info.fileId }
    }

    // Works on copies, renames every request created by the device and returns them newest first.
    fun updateNickname(deviceId: String, newName: String): List<Request> {
        return requests.map {
            it.copy().apply {
                info = it.info.copy()
                nickName = it.nickName
            }
        }.apply {
            // filter returns a new list holding the same copied objects, so renaming them also
            // changes the mapped list.
            filter {
                it.info.createdBy == deviceId
            }.forEach {
                it.nickName = newName
            }
        }.sortedWith(UpdateTimeComparator()).toMutableList()
    }
}
