package co.solvaza.printer.domain.utils

import co.solvaza.printer.data.firebase.entity.Group

/**
 * Receives the changes of the groups a device hosts (HOST) and of those it joined (SHARE), as the
 * group listeners of GroupRepository report them.
 */
interface FirebaseListGroupChangedCallback {
    fun onGroupDataAdded(type: TypeGroup, item: Group)
    fun onGroupDataChanged(type: TypeGroup, item: Group)
    fun onGroupDataRemove(type: TypeGroup, item: Group)
    fun onGroupDataError(message: String)

    /** After each snapshot of the joined groups has been reported. */
    fun onComplete()

    enum class TypeGroup {
        HOST,
        SHARE;
    }
}
