/*
 * Shifts stream timestamps onto an output timeline by adding one offset. That offset is fixed from
 * the first sample after reset, so the first sample lands on the configured first timestamp.
 * MPEG-TS timestamps are first unwrapped against the last sample, then converted from 90 kHz ticks
 * to microseconds. All methods synchronize on the instance, and -9223372036854775807 passes
 * through as an unset value.
 */
package app.timing;

public final class TimestampAdjuster {
    public long lastSampleTimestamp;
    public final ThreadLocal threadLongCache;
    public long timestampOffset;
    public long firstTimestamp;

    public TimestampAdjuster(final long firstSampleTimestamp) {
        this.threadLongCache = new ThreadLocal();
        this.reset(firstSampleTimestamp);
    }

    public final synchronized long adjustSampleTimestamp(final long timestamp) {
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.timestampOffset == -9223372036854775807L) {
            long firstTimestamp;
            // This first-timestamp value defers to the calling thread's cached Long, which must be
            // present.
            if ((firstTimestamp = this.firstTimestamp) == 9223372036854775806L) {
                final Long cached = (Long) this.threadLongCache.get();
                cached.getClass();
                firstTimestamp = (long) cached;
            }
            // Example: after reset(0), a first sample of 5000 gives an offset of -5000, so it maps
            // to 0 and a later 6000 maps to 1000.
            this.timestampOffset = firstTimestamp - timestamp;
            this.notifyAll();
        }
        this.lastSampleTimestamp = timestamp;
        return timestamp + this.timestampOffset;
    }

    public final synchronized long adjustTsTimestamp(final long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        final long lastSampleTimestamp = this.lastSampleTimestamp;
        long closestPts = pts;
        if (lastSampleTimestamp != -9223372036854775807L) {
            // 33-bit 90 kHz timestamps wrap around; pick the wrap closest to the last sample.
            final long lastPts = 90000L * lastSampleTimestamp / 1000000L;
            // Example: with the last sample at 0 µs and pts 8589934000, wrapCount is 0 and the
            // earlier wrap gives -592, which wins.
            final long wrapCount = (4294967296L + lastPts) / 8589934592L;
            final long previousWrapPts = 8589934592L * (wrapCount - 1L) + pts;
            final long currentWrapPts = pts + 8589934592L * wrapCount;
            closestPts = currentWrapPts;
            if (Math.abs(previousWrapPts - lastPts) < Math.abs(currentWrapPts - lastPts)) {
                closestPts = previousWrapPts;
            }
        }
        // Ticks become microseconds, so 90000 ticks give 1000000 µs.
        return this.adjustSampleTimestamp(closestPts * 1000000L / 90000L);
    }

    public final synchronized long getFirstSampleTimestamp() {
        final long firstTimestamp = this.firstTimestamp;
        long result;
        // Both special first-timestamp values are reported as unset.
        if (firstTimestamp == Long.MAX_VALUE || firstTimestamp == 9223372036854775806L) {
            result = -9223372036854775807L;
        } else {
            result = firstTimestamp;
        }
        return result;
    }

    public final synchronized void reset(final long firstSampleTimestamp) {
        this.firstTimestamp = firstSampleTimestamp;
        long timestampOffset;
        // Long.MAX_VALUE gives a zero offset, so timestamps pass through unchanged. Any other
        // value leaves the offset unset until the next sample fixes it.
        if (firstSampleTimestamp == Long.MAX_VALUE) {
            timestampOffset = 0L;
        } else {
            timestampOffset = -9223372036854775807L;
        }
        this.timestampOffset = timestampOffset;
        this.lastSampleTimestamp = -9223372036854775807L;
    }
}
