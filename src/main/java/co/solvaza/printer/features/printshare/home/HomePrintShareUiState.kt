/*
 * Holds the print-share home screen's state, with helpers for group lists that match groups by
 * info.id. updateStatusGroup copies the current groups and each group's info, sets isUpdated from
 * the DeviceGroup with a matching groupId, and returns the list sorted newest updatedAt first.
 */
package co.solvaza.printer.features.printshare.home

import androidx.annotation.Keep

import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.data.firebase.entity.DeviceGroup
import co.solvaza.printer.data.firebase.entity.Group

@Keep
data class HomePrintShareUiState (
    val isLoading: Boolean = false,
    val device: Device = Device(),
    val hostedGroups: List<Group> = listOf(),
    val sharedGroups: List<Group> = listOf(),
    val error: String? = null
) {
    /**
     * The arguments are swapped so groups sort by updatedAt descending; compareValues ranks null
     * below any value, so groups without updatedAt end up last.
     */
    class UpdatedAtComparator: Comparator<Group> {
        override fun compare(o1: Group?, o2: Group?): Int {
            return compareValues(o2?.info?.updatedAt, o1?.info?.updatedAt)
        }
    }

    fun isItemExistInGroup(groups: List<Group>, item: Group): Boolean {
        groups.forEach {
            if (it.info.id == item.info.id) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the position of the first group with a matching id, or -1 when nothing matches or
     * the list is empty.
     */
    fun getIndexOfItemInGroup(groups: List<Group>, item: Group): Int {
        var index = 0
        groups.forEach {
            if (it.info.id == item.info.id) {
                return index
            }
            index++
        }
        return -1
    }


    fun updateStatusGroup(
        current: List<Group>,
        updated: List<DeviceGroup>,
        isHostGroup: Boolean = true
    ): List<Group> {
        val newList = current.map { group ->
            val value = group.copy()
            value.info = group.info.copy()
            value
        }
        // If several DeviceGroups share a groupId, the last one wins; groups with no match are
        // left as copied.
        updated.forEach { item ->
            newList.find { group -> group.info.id == item.groupId }?.let {
                it.isUpdated = item.isUpdated
            }
        }
        return newList.sortedWith(UpdatedAtComparator()).toMutableList()
    }
}
