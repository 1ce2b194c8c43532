/*
 * Holds the sampler list and the frames-per-sample count used to configure performance statistics
 * collection. The one-argument constructor fills the count with 120. equals, hashCode and toString
 * all cover both fields, so options built from equal lists and the same count compare equal.
 */
package com.mapbox.maps;

import com.mapbox.bindgen.RecordUtils;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

/** Options to customize collection of performance statistics. */
public class PerfStatsCollectionOptions implements Serializable {
  /**
   * Stored as passed, not copied. Later changes to the caller's list show up here and alter equals
   * and hashCode results.
   */
  private final List<PerfSamplerOptions> samplerOptions;
  private final int framesPerSample;

  public PerfStatsCollectionOptions(
      List<PerfSamplerOptions> samplerOptions, int framesPerSample) {
    this.samplerOptions = samplerOptions;
    this.framesPerSample = framesPerSample;
  }

  public PerfStatsCollectionOptions(List<PerfSamplerOptions> samplerOptions) {
    this.samplerOptions = samplerOptions;
    // new PerfStatsCollectionOptions(list) equals new PerfStatsCollectionOptions(list, 120), since
    // the default is written straight into the field.
    this.framesPerSample = 120;
  }

  /** List of sampling parameters. */
  public List<PerfSamplerOptions> getSamplerOptions() {
    return samplerOptions;
  }

  /** Number of frames per sample. */
  public int getFramesPerSample() {
    return framesPerSample;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class is not final, and the getClass() test means a subclass instance never equals a
    // base instance, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PerfStatsCollectionOptions that = (PerfStatsCollectionOptions) o;
    if (!Objects.equals(samplerOptions, that.samplerOptions)) {
      return false;
    }
    // The count is an int, so it is compared with != rather than Objects.equals.
    if (framesPerSample != that.framesPerSample) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // framesPerSample is boxed to an Integer for Objects.hash. Two options with equal lists and
    // equal counts therefore hash the same.
    return Objects.hash(samplerOptions, framesPerSample);
  }

  @Override
  public String toString() {
    return "[samplerOptions: "
        + RecordUtils.fieldToString(samplerOptions)
        + ", framesPerSample: "
        + RecordUtils.fieldToString(framesPerSample)
        + "]";
  }
}
