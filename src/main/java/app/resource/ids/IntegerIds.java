/*
 * Holds three consecutive int constants, 2131099733 through 2131099735.
 */
package app.resource.ids;

public final class IntegerIds {

    public static final int integerA = 2131099733;
    public static final int integerB = 2131099734;
    public static final int integerC = 2131099735;
}
