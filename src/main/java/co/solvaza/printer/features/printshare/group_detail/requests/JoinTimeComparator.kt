/*
 * Orders group members newest join first by comparing b's joinAt against a's.
 */
package co.solvaza.printer.features.printshare.group_detail.requests

import co.solvaza.printer.data.firebase.entity.GroupMember
import kotlin.Pair

class JoinTimeComparator : Comparator<Pair<String, GroupMember>> {
    override fun compare(a: Pair<String, GroupMember>, b: Pair<String, GroupMember>): Int {
        return compareValues(b.second.joinAt, a.second.joinAt)
    }
}
