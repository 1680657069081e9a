/*
 * Abstract list node type for scheduler entries, adding nothing to ListNode.
 */
package unnamed

public abstract class SchedulerNode : ListNode()
