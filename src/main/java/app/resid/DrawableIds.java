/*
 * Holds four int constants, named as icon ids, kept as compile-time constants.
 */
package app.resid;

public final class DrawableIds {
    public static final int firstIcon = 2130837526;
    public static final int secondIcon = 2130837527;
    public static final int thirdIcon = 2130837528;
    public static final int fourthIcon = 2130837529;
}
