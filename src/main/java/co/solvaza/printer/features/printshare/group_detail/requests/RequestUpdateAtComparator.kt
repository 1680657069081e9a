/*
 * Orders requests by updateAt with the most recently updated first, by reversing the comparison.
 */
package co.solvaza.printer.features.printshare.group_detail.requests

import co.solvaza.printer.data.firebase.entity.Request

class RequestUpdateAtComparator : Comparator<Request> {
    override fun compare(a: Request, b: Request): Int {
        return compareValues(b.info.updateAt, a.info.updateAt)
    }
}
