/*
 * Holds one int constant, named as a style id.
 */
package app.resid;

public final class StyleIds {
    public static final int styleId = 2131886557;
}
