/*
 * Immutable key of a period, or of an ad within it; equal ids give equal hash codes.
 */
package app.media.source;

import java.util.Objects;

/** Names a period, and the ad in it when adGroupIndex is not -1. */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // For example, adGroupIndex 0 marks an ad in group 0, and -1 marks the main content.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        // periodUid must not be null, because equals is called on it; the same uid with
        // adGroupIndex -1 and with 0 gives two different ids.
        return other instanceof PeriodId && ((PeriodId) other).periodUid.equals(periodUid)
                && ((PeriodId) other).adGroupIndex == adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
