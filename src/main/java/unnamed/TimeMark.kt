package unnamed

public interface TimeMark : Comparable<TimeMark>, Timed {

  /**
   * compareTo uses only the sign of this result, so a positive value orders this mark after other.
   */
  public fun elapsedSince(other: TimeMark): Duration

  // Orders marks by the sign of the time elapsed between them
  public override operator fun compareTo(other: TimeMark): Int = this.elapsedSince(other).compareTo(Duration.ZERO)
}
