package app.main;

import android.util.Pair;

/*
    Pair that uses its first element as its label when that element is a String
 */

public class LabeledPair<S, I> extends Pair {
    /**
     * Stays null when first is not a String, and toString then returns null.
     */
    public String label;

    public LabeledPair(Object first, Object second) {
        super(first, second);
        if (first instanceof String)
            this.label = first.toString();
    }


    @Override
    public String toString() {
        return label;
    }
}
