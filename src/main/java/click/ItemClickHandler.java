package click;

import java.util.function.Consumer;

import app.collection.Answer;
import exam.ExamItemViewHolder;

/**
 * Takes the answer chosen in an exam row's answer list (kind 12) as that row's only choice.
 */
public final class ItemClickHandler implements Consumer<Answer> {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Answer answer) {
        // kind is not read; target must be an ExamItemViewHolder or the cast throws.
        ExamItemViewHolder holder = (ExamItemViewHolder) target;
        // Clearing first keeps one choice per row, which the check button reads as choices.get(0).
        holder.choices.clear();
        holder.choices.add(answer);
    }
}
