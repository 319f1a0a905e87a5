package app.common;

import app.symbols.Token;

public abstract class CommonConstants {

    /**
     * A single shared NULL marker, created once when the class loads.
     */
    public static final Token NULL_TOKEN = new Token("NULL", 6);

}
