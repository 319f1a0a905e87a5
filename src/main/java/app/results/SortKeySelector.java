package app.results;

import java.util.function.Function;

import app.collection.AnswerWithIcon;

public final class SortKeySelector implements Function {
    public final int selectorId;

    public SortKeySelector (final int selectorId) {
        this.selectorId = selectorId;
    }

    @Override
    public final Object apply(final Object o) {
        // Only one key exists: every selector id reads the answer's id ("a", "b", ...), so the
        // answers are listed in their letter order.
        switch (this.selectorId) {
            default: {
                return ((AnswerWithIcon)o).id;
            }
        }
    }
}
