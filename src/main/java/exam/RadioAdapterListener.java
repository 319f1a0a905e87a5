package exam;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import java.util.List;
import java.util.function.Consumer;

import app.billing.ComponentFactory;
import app.collection.Answer;
import app.collection.AnswerWithIcon;
import app.collection.ListHolder;
import app.collection.ext.ProgressState;
import app.quiz.RadioItemViewHolder;
import app.shared.ExamController;
import progress.ProgressUpdate;
import records.PurchaseRecord;

/**
 * The answers of one question as radio buttons, one of which can be chosen; the chosen one goes to
 * listener as an Answer. Kind 0 serves the exam, where owner is a Context. Kinds 1 (free practice)
 * and 2 (chapter) get the question screen's ExamController as owner: its progress holds the
 * choice already made, its state says whether a choice can still be made and, once the answer is
 * checked, the right answer is painted green and a wrong choice red.
 */
public final class RadioAdapterListener extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    public final Object owner;
    public final List answers;
    public final PurchaseRecord zoom;
    public final Consumer<Answer> listener;
    public final int kind;
    /** The answer_id of the chosen answer, null while none is. */
    public String chosenId;

    public RadioAdapterListener(Object owner, List answers, PurchaseRecord zoom, Consumer<Answer> listener, int kind) {
        this.owner = owner;
        this.answers = answers;
        this.zoom = zoom;
        this.listener = listener;
        this.kind = kind;
        // For kind 0, owner is a Context, so only the other kinds read a saved choice.
        if (kind != 0) {
            ListHolder progress = (ListHolder) ((ExamController) owner).tertiaryItem;
            // Any tertiaryItem that is not a ProgressState is cast to ProgressUpdate; any other
            // type throws ClassCastException.
            List chosen = progress instanceof ProgressState ? ((ProgressState) progress).answers : ((ProgressUpdate) progress).answers;
            // Only the first saved answer is used. With none saved, chosenId stays null and no
            // button starts checked.
            if (!chosen.isEmpty()) {
                chosenId = ((Answer) chosen.get(0)).answerId;
            }
        }
    }

    private Context context() {
        return kind == 0 ? (Context) owner : ((ExamController) owner).getContext();
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_radio_button_item, parent, false);
        return new RadioItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioItemViewHolder row = (RadioItemViewHolder) holder;
        AnswerWithIcon answer = (AnswerWithIcon) answers.get(position);
        Context context = context();
        row.radioButton.setText(String.format(context.getString(R.string.answer), answer.id, answer.text));
        // answer.id must not be null; a null chosenId leaves every row unchecked.
        boolean chosen = answer.id.equals(chosenId);
        row.radioButton.setChecked(chosen);
        // onClick reads this position back to find the clicked answer.
        row.radioButton.setTag(position);
        row.radioButton.setOnClickListener(row.listener);
        ComponentFactory.loadOptimizedImage(row.thumbImage, answer, zoom,
                context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        // Rows are recycled, so a colour painted for an earlier question must be cleared.
        row.itemContainer.setBackground(null);
        // Exam rows never show right or wrong colours.
        if (kind == 0) {
            return;
        }
        ExamController controller = (ExamController) owner;
        row.radioButton.setEnabled(controller.canChooseAnswer());
        // Because this is an if-else, a chosen answer that is right is painted green, never red.
        if (controller.isMarked(answer.correct)) {
            paint(row, R.drawable.answer_true_transition);
        } else if (controller.isMarked(chosen)) {
            paint(row, R.drawable.answer_false_transition);
        }
    }

    private void paint(RadioItemViewHolder row, int transitionId) {
        TransitionDrawable transition = (TransitionDrawable) ResourcesCompat.getDrawable(context().getResources(), transitionId, null);
        row.itemContainer.setBackground(transition);
        // getDrawable may return null, which leaves the row with no background.
        if (transition != null) {
            // The fade runs for 1400 ms.
            transition.startTransition(1400);
        }
    }

    /**
     * A click on a row's radio button chooses that row's answer.
     */
    @Override
    public void onClick(View view) {
        AnswerWithIcon answer = (AnswerWithIcon) answers.get((Integer) view.getTag());
        chosenId = answer.id;
        // Rebinding every row unchecks the button that was checked before.
        notifyDataSetChanged();
        // The listener gets a new Answer carrying only the id and correct flag, after the rows
        // have been refreshed.
        listener.accept(new Answer(answer.id, answer.correct));
    }
}
