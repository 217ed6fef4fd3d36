/*
 * Holds four int constants, named as string ids, for code that needs these ids.
 */
package app.resid;

public final class StringIds {
    public static final int firstStringId = 2131755017;
    public static final int secondStringId = 2131755018;
    public static final int thirdStringId = 2131755019;
    public static final int fourthStringId = 2131755020;
}
