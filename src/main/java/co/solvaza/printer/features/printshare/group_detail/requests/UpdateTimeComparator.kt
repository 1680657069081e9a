package co.solvaza.printer.features.printshare.group_detail.requests

import co.solvaza.printer.data.firebase.entity.Request
import kotlin.comparisons.compareValues

// Orders requests by update time, most recent first.
class UpdateTimeComparator : Comparator<Request> {
    override fun compare(first: Request, second: Request): Int {
        // The arguments are swapped to sort descending. Null update times, if any, sort last.
        return compareValues(second.info.updateAt, first.info.updateAt)
    }

}
