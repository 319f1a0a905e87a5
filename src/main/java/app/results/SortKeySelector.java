package app.results;

import java.util.function.Function;

import app.collection.AnswerWithIcon;

public final class SortKeySelector implements Function {
    public final int selectorId;

    public SortKeySelector (final int n) {
        this.selectorId = n;
    }

    @Override
    public final Object apply(final Object o) {
        // Only one key exists: every selector id reads the answer's label, so id 0 sorts answers
        // by label.
        switch (this.selectorId) {
            default: {
                return ((AnswerWithIcon)o).label;
            }
        }
    }
}
