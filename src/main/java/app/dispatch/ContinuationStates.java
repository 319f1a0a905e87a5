/*
 * Holds two shared Token constants, UNDEFINED and REUSABLE_CLAIMED, each created once when the
 * class loads.
 */
package app.dispatch;

import app.symbols.Token;

public abstract class ContinuationStates {
    public static final Token undefined = new Token("UNDEFINED", 6);
    public static final Token reusableClaimed;

    static {
        reusableClaimed = new Token("REUSABLE_CLAIMED", 6);
    }

}
