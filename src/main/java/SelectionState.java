/**
 * How many of the five fragments of the compass are found, 0 to 5
 */
public final class SelectionState {
    /**
     * Each found fragment adds one; at 5 or more, OK on the compass leads to the ending.
     */
    public static int selected;
}
