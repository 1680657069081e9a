package unnamed

/** What a support mail reports about the user beside the mail itself; no caller fills it in yet. */
class SupportData
