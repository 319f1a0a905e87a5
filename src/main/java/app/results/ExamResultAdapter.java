/*
 * Lists exam questions in a RecyclerView in one of two modes, fixed at construction: viewType 0
 * takes a List of Integer question ids, and any other value takes an AnswerList of AnswerEntry
 * rows. Each row's id is matched against tracker.getQuestions() to find the Question whose
 * chapter, temary and subtemary text, number, image and answers are bound, with the answers going
 * into a nested RecyclerView. getItemCount records in kind whether the source is empty, and
 * onCreateViewHolder and onBindViewHolder read kind, so the count must be asked for first, as
 * RecyclerView does before creating rows. An empty source still yields one row, built from the
 * empty-result layout.
 */
package app.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import common.ViewUtils;
import app.sorting.SortComparator;
import records.PurchaseRecord;
import app.billing.ComponentFactory;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import model.Question;
import app.ui.quiz.AnswerAdapter;
import app.ui.quiz.QuestionViewHolder;
import tracking.AnswerTracker;

public final class ExamResultAdapter extends BaseAdapter {
    // 1 while there is nothing to list and the empty layout is shown
    public int kind;
    public final AnswerTracker tracker;
    /**
     * Passed on to every image load and nested adapter; the detail fragment builds it from its
     * zoom container and expanded image view.
     */
    public final PurchaseRecord zoom;
    /**
     * A List of Integer ids when viewType is 0, otherwise an AnswerList; every cast below relies
     * on this pairing and throws ClassCastException if the two don't match.
     */
    public final Object data;
    public final int viewType;

    public ExamResultAdapter(final AnswerTracker tracker, final Object data, final PurchaseRecord zoom, final int viewType) {
        this.viewType = viewType;
        this.kind = 0;
        this.tracker = tracker;
        this.zoom = zoom;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        final int viewType = this.viewType;
        final Object data = this.data;
        // Starts at 1 so an empty source still reports one row, the empty placeholder. For
        // example, an AnswerList of 0 entries gives count 1 and kind 1, while one of 4 entries
        // gives count 4 and kind 0.
        int count = 1;
        switch (viewType) {
            default: {
                final AnswerList list = (AnswerList)data;
                if (list.size() == 0) {
                    this.kind = 1;
                }
                else {
                    this.kind = 0;
                    count = list.size();
                }
                return count;
            }
            case 0: {
                final List ids = (List)data;
                if (ids.size() == 0) {
                    this.kind = 1;
                }
                else {
                    this.kind = 0;
                    count = ids.size();
                }
                return count;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder vh, final int position) {
        final PurchaseRecord zoom = this.zoom;
        final int viewType = this.viewType;
        final AnswerTracker tracker = this.tracker;
        final Object data = this.data;
        switch (viewType) {
            default: {
                final QuestionViewHolder holder = (QuestionViewHolder)vh;
                // A kind of 1 means the single row is the empty layout, which has no question to
                // bind.
                if (this.kind != 0) {
                    return;
                }
                final List list = ((AnswerList)data).entries;
                // Sorts the shared entries list in place on every bind, so position indexes the
                // sorted order and the backing AnswerList is reordered as well.
                list.sort(new SortComparator(3));
                final AnswerEntry entry = (AnswerEntry)list.get(position);
                holder.checkBoxContainer.setHasFixedSize(true);
                holder.checkBoxContainer.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                // Linear search over all tracked questions for the one this entry answers; if none
                // matches, nothing is bound and the holder keeps its current content.
                final Iterator iterator = tracker.getQuestions().iterator();
                while (iterator.hasNext()) {
                    final Question question = (Question)iterator.next();
                    if (question.id != entry.questionId) {
                        continue;
                    }
                    // Answer entries have no chapter to show.
                    holder.chapterName.setVisibility(View.GONE);
                    ViewUtils.setText(holder.temaryText, question.temary);
                    ViewUtils.setText(holder.subtemaryText, question.subtemary);
                    holder.questionNumber.setText(question.number);
                    holder.answerDate.setText(entry.answerDate);
                    ComponentFactory.loadOptimizedImage(holder.thumbIcon, question, zoom, tracker.context.getResources().getDisplayMetrics().widthPixels, tracker.context.getResources().getDisplayMetrics().heightPixels);
                    final TextView questionText = holder.questionText;
                    questionText.setWidth(0);
                    questionText.setText(question.text);
                    // AnswerAdapter is also handed the entry itself, whereas mode 0 lists the
                    // answers through MultiTypeAdapter mode 0.
                    holder.checkBoxContainer.setAdapter(new AnswerAdapter(tracker.context, question.answers, entry, zoom));
                    return;
                }
                return;
            }
            case 0: {
                final QuestionViewHolder resultHolder = (QuestionViewHolder)vh;
                if (this.kind != 0) {
                    return;
                }
                // Unboxing requires the list to hold Integer ids; a null element would throw
                // NullPointerException here.
                final int questionId = (Integer)((List)data).get(position);
                resultHolder.checkBoxContainer.setHasFixedSize(true);
                resultHolder.checkBoxContainer.setLayoutManager(new LinearLayoutManager(resultHolder.itemView.getContext()));
                for (final Object item : tracker.getQuestions()) {
                    final Question question = (Question)item;
                    if (question.id != questionId) {
                        continue;
                    }
                    ViewUtils.setText(resultHolder.chapterName, question.chapter);
                    ViewUtils.setText(resultHolder.temaryText, question.temary);
                    ViewUtils.setText(resultHolder.subtemaryText, question.subtemary);
                    resultHolder.questionNumber.setText(question.number);
                    // Clears the date, since a bare question id carries no answer date.
                    ViewUtils.setText(resultHolder.answerDate, "");
                    ComponentFactory.loadOptimizedImage(resultHolder.thumbIcon, question, zoom, tracker.context.getResources().getDisplayMetrics().widthPixels, tracker.context.getResources().getDisplayMetrics().heightPixels);
                    final TextView questionText = resultHolder.questionText;
                    questionText.setWidth(0);
                    questionText.setText(question.text);
                    // MultiTypeAdapter mode 0 shows question.answers as read-only check boxes,
                    // ticked where the answer is correct.
                    resultHolder.checkBoxContainer.setAdapter(new MultiTypeAdapter(tracker.context, question.answers, zoom, 0));
                    return;
                }
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final RecyclerView recyclerView, final int type) {
        BaseViewHolder baseViewHolder = null;
        switch (this.viewType) {
            default: {
                // The branch depends on kind, so the layout follows the most recent getItemCount
                // result; the type argument is not used, and both modes inflate the same two
                // layouts.
                if (this.kind == 0) {
                    baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.question_results_item, recyclerView, false));
                    break;
                }
                baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_result_empty, recyclerView, false));
                break;
            }
            case 0: {
                if (this.kind == 0) {
                    baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.question_results_item, recyclerView, false));
                    break;
                }
                baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_result_empty, recyclerView, false));
                break;
            }
        }
        return baseViewHolder;
    }
}
