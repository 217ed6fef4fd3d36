/*
 * Converts volume step indices into float gain or fraction values, and turns those values back
 * into percentage strings. Both directions use fixed switch and if tables on one shared
 * VolumeCurve instance. The label methods compare with exact float equality, so only values taken
 * from gainAt or fractionAt, or identical literals, find their own label. Anything unmatched comes
 * out as "100%".
 */
package app.audio.volume;

/**
 * Maps volume step indices to gain and fraction values, and those values
 * back to percentage labels.
 */
public final class VolumeSteps {

    /** Lookup tables between step indices, values and percentage labels. */
    public static final class VolumeCurve {

        public VolumeCurve() {}

        /**
         * Indices 0 to 10 each map to a fixed value. Any other index, negative or above 10,
         * returns 1.0f, which gainLabel matches to no branch and so reports as "100%".
         */
        public float gainAt(int index) {
            switch (index) {
                case 0:  return 10.0f; // 100%
                case 1:  return 0.9f;
                case 2:  return 0.85f;
                case 3:  return 0.70f;
                case 4:  return 0.60f;
                case 5:  return 0.50f;
                case 6:  return 0.40f;
                case 7:  return 0.35f;
                case 8:  return 0.30f;
                case 9:  return 0.25f;
                case 10: return 0.00f; // 0%
                default: return 1.0f;
            }
        }

        /**
         * Returns a fixed pre-calculated fraction for the given step.
         */
        public float fractionAt(int index) {
            // Only indices 0 to 9 are listed. Index 10 and every other index fall to 0.300f, which
            // fractionLabel has no case for, so it also labels "100%".
            switch (index) {
                case 0:  return 0.000f;
                case 1:  return 0.025f;
                case 2:  return 0.050f;
                case 3:  return 0.100f;
                case 4:  return 0.125f;
                case 5:  return 0.150f;
                case 6:  return 0.175f;
                case 7:  return 0.200f;
                case 8:  return 0.225f;
                case 9:  return 0.250f;
                default: return 0.300f;
            }
        }

        /**
         * Branches follow gainAt's order, e.g. gainAt(7) returns 0.35f and gives "30%". A computed
         * gain that differs from a listed constant, even in the last bit, misses every branch.
         */
        public String gainLabel(float gain) {
            if (gain == 10.0f) {
                return "100%";
            }
            if (gain == 0.9f) {
                return "90%";
            }
            if (gain == 0.85f) {
                return "80%";
            }
            if (gain == 0.70f) {
                return "70%";
            }
            if (gain == 0.60f) {
                return "60%";
            }
            if (gain == 0.50f) {
                return "50%";
            }
            if (gain == 0.40f) {
                return "40%";
            }
            if (gain == 0.35f) {
                return "30%";
            }
            if (gain == 0.30f) {
                return "20%";
            }
            if (gain == 0.25f) {
                return "10%";
            }
            if (gain == 0.0f) {
                return "0%";
            }
            return "100%";
        }

        /**
         * Mirrors fractionAt, e.g. fractionAt(3) returns 0.100f, which equals 0.1f here and gives
         * "30%".
         */
        public String fractionLabel(float fraction) {
            if (fraction == 0.0f) {
                return "0%";
            }
            if (fraction == 0.025f) {
                return "10%";
            }
            if (fraction == 0.05f) {
                return "20%";
            }
            if (fraction == 0.1f) {
                return "30%";
            }
            if (fraction == 0.125f) {
                return "40%";
            }
            if (fraction == 0.15f) {
                return "50%";
            }
            if (fraction == 0.175f) {
                return "60%";
            }
            if (fraction == 0.2f) {
                return "70%";
            }
            if (fraction == 0.225f) {
                return "80%";
            }
            if (fraction == 0.25f) {
                return "90%";
            }
            return "100%";
        }
    }

    /**
     * VolumeCurve keeps no fields, so this one instance can be shared by all callers.
     */
    public static final VolumeCurve volumeCurve = new VolumeCurve();
}
