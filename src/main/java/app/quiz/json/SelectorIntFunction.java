/*
 * Returns the int id of a value by casting it to the model type chosen by the selector fixed at
 * construction.
 */
package app.quiz.json;

import java.util.function.ToIntFunction;

import chapters.ChapterItem;
import distances.DistanceItem;
import model.Question;
import app.model.Article;
import app.model.SubjectItem;

public final class SelectorIntFunction implements ToIntFunction {

    public final int selector;

    public SelectorIntFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public int applyAsInt(Object value) {
        // Selectors 0 to 3 each pick one type, and any other selector casts to Article; a value of
        // the wrong type throws ClassCastException.
        return switch (selector) {
            case 0 -> ((Question) value).id;
            case 1 -> ((ChapterItem) value).id;
            case 2 -> ((DistanceItem) value).id;
            case 3 -> ((SubjectItem) value).id;
            default -> ((Article) value).id;
        };
    }
}
