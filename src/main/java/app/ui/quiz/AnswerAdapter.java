/*
 * Shows each answer of a question as a read-only checkbox row with a thumbnail. On each bind it
 * sorts the shared answer list, takes the answer at the given position, fills the text from a
 * string resource and loads the image through ComponentFactory using the screen size. The box is
 * ticked when the answer itself is correct, and if errorEntry holds recorded answers, the first
 * one with the same id starts a true or false background transition on the row container.
 */
package app.ui.quiz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import app.billing.ComponentFactory;
import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerWithIcon;
import app.results.SortKeySelector;
import records.PurchaseRecord;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Binds quiz answers to their checkbox rows and applies transition styling.
 */
public final class AnswerAdapter extends BaseAdapter {

    /**
     * The list passed in is sorted in place on every bind, so its owner sees the new order.
     */
    public final List answers;
    public final AnswerEntry errorEntry;
    /**
     * Passed to ComponentFactory.loadOptimizedImage for every row.
     */
    public final PurchaseRecord imageHolder;
    public final Context context;

    public AnswerAdapter(
            Context context,
            List answers,
            AnswerEntry errorEntry,
            PurchaseRecord imageHolder) {
        this.context = context;
        this.answers = answers;
        this.errorEntry = errorEntry;
        this.imageHolder = imageHolder;

    }

    @Override
    public final int getItemCount() {

        return answers.size();

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflatedView = inflater.inflate(R.layout.recycler_check_box_item, parent, false);

        return new CheckBoxViewHolder(inflatedView);

    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

        final CheckBoxViewHolder adapterHolder = (CheckBoxViewHolder) holder;
        // Sorting before get makes position index the order produced by SortKeySelector(3),
        // whatever order the list arrived in; the sort runs again on every bind.
        Comparator comparator = Comparator.comparing(new SortKeySelector(3));

        answers.sort(comparator);
        AnswerWithIcon answerWithIcon = (AnswerWithIcon) answers.get(position);
        // The resource string is a format whose arguments are the answer id followed by its text.
        String answerText = String.format(
                context.getString(R.string.answer),
                answerWithIcon.id,
                answerWithIcon.text
        );

        CheckBox currentCheckBox = adapterHolder.checkBox;
        ImageView currentThumb = adapterHolder.thumbImage;

        currentCheckBox.setText(answerText);

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        ComponentFactory.loadOptimizedImage(
                currentThumb,
                answerWithIcon,
                imageHolder,
                widthPixels,
                heightPixels);

        // The tick shows whether the answer is correct, not what the user chose, and the box
        // cannot be toggled.
        currentCheckBox.setChecked(answerWithIcon.correct);
        currentCheckBox.setClickable(false);

        Resources res = context.getResources();

        // Without recorded answers no background is set and the method ends here.
        if (errorEntry.answers == null) {
            return;
        }

        Iterator iterator = errorEntry.answers.iterator();

        while (iterator.hasNext()) {

            Answer answer = (Answer) iterator.next();

            // Only the first entry whose id equals the answer id styles the row; the break ends
            // the search there.
            if (answerWithIcon.id.equals(answer.answerId)) {
                boolean correct = answer.correct;

                // Correct entries fade to the true background and all others to the false one,
                // both over 1400 ms.
                if (correct) {
                    int bgCheck = R.drawable.answer_true_transition;
                    // A null drawable clears the container background, and a transition is started
                    // only when one was found.
                    TransitionDrawable transition = (TransitionDrawable) ResourcesCompat.getDrawable(res, bgCheck, null);
                    boolean hasTransition = transition != null;

                    adapterHolder.itemContainer.setBackground(transition);

                    if (hasTransition) {
                        int duration = 1400;
                        transition.startTransition(duration);
                    }

                } else {
                    int bgError = R.drawable.answer_false_transition;
                    TransitionDrawable errorTransition = (TransitionDrawable) ResourcesCompat.getDrawable(res, bgError, null);
                    boolean hasTransition = errorTransition != null;

                    adapterHolder.itemContainer.setBackground(errorTransition);

                    if (hasTransition) {
                        errorTransition.startTransition(1400);
                    }
                }

                break;
            }
        }

    }
}
