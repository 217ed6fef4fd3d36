package media.drm;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

public final class DrmLicenseDurations {

    public static long parseLongOrUnset(Map<String, String> keyStatus, String key) {
        // C.TIME_UNSET (Long.MIN_VALUE + 1) means unset. It is returned for a null map, a missing
        // key or a non-numeric value, while "3600" gives 3600.
        long value = C.TIME_UNSET;

        if (keyStatus != null) {
            try {
                String valueString = keyStatus.get(key);
                if (valueString != null) {
                    value = Long.parseLong(valueString);
                }
            } catch (NumberFormatException e) {
                // unparsable values are reported as unset
            }
        }

        return value;
    }

    public static Pair<Long, Long> getRemainingDurations(DrmSession session) {
        // session must be non-null. A null key status returns null, not an unset pair.
        Map<String, String> keyStatus = session.queryKeyStatus();
        if (keyStatus == null) {
            return null;
        } else {
            long licenseDuration = parseLongOrUnset(keyStatus, "LicenseDurationRemaining");
            long playbackDuration = parseLongOrUnset(keyStatus, "PlaybackDurationRemaining");
            return new Pair<>(Long.valueOf(licenseDuration), Long.valueOf(playbackDuration));
        }
    }
}
