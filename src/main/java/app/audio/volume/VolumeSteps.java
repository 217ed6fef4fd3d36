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
         * Valid indices are 0 to 10; any other index returns 1.0f, which gainLabel reports as
         * "100%".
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
            // Valid indices are 0 to 9; any other index gives 0.300f, which fractionLabel reports
            // as "100%". Example: fractionAt(4) is 0.125f, labelled "40%".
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
         * Matches by exact float equality, so only values taken from gainAt map to their labels,
         * and each literal here must stay identical to the one in gainAt. Any unmatched value
         * returns "100%".
         */
        public String gainLabel(float v) {
            boolean b = v == 10.0f;
            if (b) {
                return "100%";
            }
            boolean b2 = v == 0.9f;
            if (b2) {
                return "90%";
            }
            boolean b3 = v == 0.85f;
            if (b3) {
                return "80%";
            }
            boolean b4 = v == 0.70f;
            if (b4) {
                return "70%";
            }
            boolean b5 = v == 0.60f;
            if (b5) {
                return "60%";
            }
            boolean b6 = v == 0.50f;
            if (b6) {
                return "50%";
            }
            boolean b7 = v == 0.40f;
            if (b7) {
                return "40%";
            }
            boolean b8 = v == 0.35f;
            if (b8) {
                return "30%";
            }
            boolean b9 = v == 0.30f;
            if (b9) {
                return "20%";
            }
            boolean b10 = v == 0.25f;
            if (b10) {
                return "10%";
            }
            boolean b11 = v == 0.0f;
            if (b11) {
                return "0%";
            }
            return "100%";
        }

        /**
         * Uses exact equality as gainLabel does: the literals must match those in fractionAt, and
         * anything unmatched, including 0.3f, returns "100%".
         */
        public String fractionLabel(float f) {
            boolean b = f == 0.0f;
            if (b) {
                return "0%";
            }
            boolean b2 = f == 0.025f;
            if (b2) {
                return "10%";
            }
            boolean b3 = f == 0.05f;
            if (b3) {
                return "20%";
            }
            boolean b4 = f == 0.1f;
            if (b4) {
                return "30%";
            }
            boolean b5 = f == 0.125f;
            if (b5) {
                return "40%";
            }
            boolean b6 = f == 0.15f;
            if (b6) {
                return "50%";
            }
            boolean b7 = f == 0.175f;
            if (b7) {
                return "60%";
            }
            boolean b8 = f == 0.2f;
            if (b8) {
                return "70%";
            }
            boolean b9 = f == 0.225f;
            if (b9) {
                return "80%";
            }
            boolean b10 = f == 0.25f;
            if (b10) {
                return "90%";
            }
            return "100%";
        }
    }

    /**
     * The curve holds no state, so one shared instance serves all callers.
     */
    public static final VolumeCurve volumeCurve = new VolumeCurve();
}
