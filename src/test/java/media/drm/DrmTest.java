/*
 * Tests DrmLicenseDurations and DrmSessionUtil using Session, a DrmSession that returns a given
 * key-status map and records each acquire and release as its name plus the action in a shared
 * list. The first test checks how the two remaining-duration keys are parsed; the second checks
 * the order of calls when one session is replaced by another.
 */
package media.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmTest {

  @Test
  public void remainingDurationsAreParsedOrUnset() {
    Map<String, String> status = new HashMap<>();
    status.put("LicenseDurationRemaining", "3600");
    status.put("PlaybackDurationRemaining", "soon");
    // The numeric LicenseDurationRemaining parses to 3600. The non-numeric
    // PlaybackDurationRemaining gives -9223372036854775807, which is Long.MIN_VALUE + 1
    // (ExoPlayer's C.TIME_UNSET).
    Pair<Long, Long> durations = DrmLicenseDurations.getRemainingDurations(new Session("s", status, null));
    assertEquals(3600L, (long) durations.first);
    assertEquals(-9223372036854775807L, (long) durations.second);
    // A session whose queryKeyStatus returns null yields null rather than a pair.
    assertNull(DrmLicenseDurations.getRemainingDurations(new Session("s", null, null)));
  }

  @Test
  public void replacingASessionAcquiresTheNewOneBeforeReleasingTheOld() {
    List<String> calls = new ArrayList<>();
    Session old = new Session("old", null, calls);
    // Three replacements are made. A different session records the new acquire before the old
    // release. The same session on both sides records nothing. A null previous session records
    // only an acquire. Together these give the expected list.
    DrmSessionUtil.replaceSession(old, new Session("new", null, calls));
    DrmSessionUtil.replaceSession(old, old);
    DrmSessionUtil.replaceSession(null, old);
    assertEquals(List.of("new acquire", "old release", "old acquire"), calls);
  }

  /**
   * calls may be null in the duration test, where acquire and release are never called.
   */
  private static final class Session implements DrmSession {
    final String name;
    final Map<String, String> keyStatus;
    final List<String> calls;

    Session(String name, Map<String, String> keyStatus, List<String> calls) {
      this.name = name;
      this.keyStatus = keyStatus;
      this.calls = calls;
    }

    @Override public int getState() { return STATE_OPENED_WITH_KEYS; }
    @Override public DrmSessionException getError() { return null; }
    @Override public UUID getSchemeUuid() { return UUID.randomUUID(); }
    @Override public ExoMediaCrypto getMediaCrypto() { return null; }
    @Override public Map<String, String> queryKeyStatus() { return keyStatus; }
    @Override public byte[] getOfflineLicenseKeySetId() { return null; }
    @Override public void acquire(DrmSessionEventListener.EventDispatcher d) { calls.add(name + " acquire"); }
    @Override public void release(DrmSessionEventListener.EventDispatcher d) { calls.add(name + " release"); }
  }
}
