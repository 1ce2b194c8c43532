/*
 * Holds a statistics Value together with the Date of the event that produced it, as a serializable
 * record. equals and hashCode both use Objects helpers over the same two fields. Two records
 * therefore match, and hash alike, exactly when stats and timestamp are each equal or each null.
 */
package com.mapbox.maps;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.bindgen.Value;

import java.util.Objects;

import java.io.Serializable;
import java.util.Date;

public final class PerfStatsCollected implements Serializable {
  private final Value stats;
  private final Date timestamp;

  public PerfStatsCollected(
      Value stats,
      Date timestamp) {
    this.stats = stats;
    this.timestamp = timestamp;
  }

  /** Collected statistics. */
  public Value getStats() {
    return stats;
  }

  /** Event timestamp. */
  public Date getTimestamp() {
    return timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class is final, so comparing getClass() gives the same result as an instanceof check
    // here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PerfStatsCollected that = (PerfStatsCollected) o;
    if (!Objects.equals(stats, that.stats)) {
      return false;
    }
    if (!Objects.equals(timestamp, that.timestamp)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields go into Objects.hash in the same order equals checks them, which keeps hashing
    // consistent with equality.
    return Objects.hash(stats, timestamp);
  }

  @Override
  public String toString() {
    return "[stats: "
        + RecordUtils.fieldToString(stats)
        + ", timestamp: "
        + RecordUtils.fieldToString(timestamp)
        + "]";
  }
}
