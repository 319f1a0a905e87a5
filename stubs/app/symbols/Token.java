// Stand-in for kotlinx-coroutines' internal Symbol: a named marker object compared by identity.
package app.symbols;

public final class Token {
    public final String symbol;

    /**
     * kind is the tag the shrinker gave the classes it merged into this one; a marker does not
     * need it.
     */
    public Token(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
