package app.results;

import android.content.Context;
import android.view.LayoutInflater;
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

/**
 * Viewtype 0 lists question ids from a stored exam result; any other value lists the answer
 * entries in an AnswerList. Both use the same row layout, or the empty layout when there is
 * nothing to show.
 */
public final class ExamResultAdapter extends BaseAdapter {
    // 1 while there is nothing to list and the empty layout is shown
    public int kind;
    public final AnswerTracker host;
    public final PurchaseRecord options;
    public final Object data;
    public final int viewType;

    public ExamResultAdapter(final AnswerTracker host, final Object data, final PurchaseRecord options, final int viewType) {
        this.viewType = viewType;
        this.kind = 0;
        this.host = host;
        this.options = options;
        this.data = data;
    }

    /**
     * Also sets kind, which onCreateViewHolder and onBindViewHolder read, so the count must be
     * taken before holders are created. An empty source still returns 1 so the single empty-layout
     * row is shown.
     */
    @Override
    public final int getItemCount() {
        final int viewType = this.viewType;
        final Object data = this.data;
        int n = 1;
        switch (viewType) {
            default: {
                final AnswerList list = (AnswerList)data;
                if (list.size() == 0) {
                    this.kind = 1;
                }
                else {
                    this.kind = 0;
                    n = list.size();
                }
                return n;
            }
            case 0: {
                final List list2 = (List)data;
                if (list2.size() == 0) {
                    this.kind = 1;
                }
                else {
                    this.kind = 0;
                    n = list2.size();
                }
                return n;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder vh, final int answerPosn) {
        final PurchaseRecord options = this.options;
        final int viewType = this.viewType;
        final AnswerTracker host = this.host;
        final Object data = this.data;
        switch (viewType) {
            default: {
                final QuestionViewHolder holder = (QuestionViewHolder)vh;
                // The empty layout has no question views to fill.
                if (this.kind != 0) {
                    return;
                }
                final List list = ((AnswerList)data).entries;
                // Sorted in place on every bind so positions stay stable against the stored list.
                list.sort(new SortComparator(3));
                final AnswerEntry topic = (AnswerEntry)list.get(answerPosn);
                holder.checkBoxContainer.setHasFixedSize(true);
                holder.checkBoxContainer.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                // Shows the first review question whose id matches the entry; if none matches, the
                // row keeps whatever it showed last.
                final Iterator iterator = host.getQuestions().iterator();
                while (iterator.hasNext()) {
                    final Question question = (Question)iterator.next();
                    if (question.id != topic.questionId) {
                        continue;
                    }
                    // 8 is View.GONE: answer entries have no chapter to show.
                    holder.chapterName.setVisibility(8);
                    ViewUtils.setText(holder.temaryText, question.temary);
                    ViewUtils.setText(holder.subtemaryText, question.subtemary);
                    holder.questionNumber.setText(question.number);
                    holder.answerDate.setText(topic.answerDate);
                    ComponentFactory.loadOptimizedImage(holder.thumbIcon, question, options, ((Context)host.context).getResources().getDisplayMetrics().widthPixels, ((Context)host.context).getResources().getDisplayMetrics().heightPixels);
                    final TextView z = holder.questionText;
                    // Width 0 lets the layout's weight decide the text width.
                    z.setWidth(0);
                    z.setText(question.text);
                    holder.checkBoxContainer.setAdapter(new AnswerAdapter((Context)host.context, question.answers, topic, options));
                    return;
                }
                return;
            }
            case 0: {
                final ResultViewHolder holder2 = (ResultViewHolder)vh;
                if (this.kind != 0) {
                    return;
                }
                // The list holds question ids as Integers; the unboxing fails on a null entry.
                final int intValue = (Integer)((List)data).get(answerPosn);
                holder2.checkBoxContainer.setHasFixedSize(true);
                holder2.checkBoxContainer.setLayoutManager(new LinearLayoutManager(holder2.itemView.getContext()));
                // Shows the first question whose id matches; with no match the row keeps whatever
                // it showed last.
                for (final Object item : host.getQuestions()) {
                    final Question question2 = (Question)item;
                    if (question2.id != intValue) {
                        continue;
                    }
                    ViewUtils.setText(holder2.chapterName, question2.chapter);
                    ViewUtils.setText(holder2.temary, question2.temary);
                    ViewUtils.setText(holder2.subtemary, question2.subtemary);
                    holder2.questionNumber.setText(question2.number);
                    // Exam results carry no per-question date, so it is cleared to avoid showing
                    // one from a recycled row.
                    ViewUtils.setText(holder2.answerDate, "");
                    ComponentFactory.loadOptimizedImage(holder2.thumbIcon, question2, options, ((Context)host.context).getResources().getDisplayMetrics().widthPixels, ((Context)host.context).getResources().getDisplayMetrics().heightPixels);
                    final TextView question3 = holder2.question;
                    question3.setWidth(0);
                    question3.setText(question2.text);
                    // Viewtype 0 shows the answers as read-only checkboxes sorted by label.
                    holder2.checkBoxContainer.setAdapter(new MultiTypeAdapter((Context)host.context, question2.answers, options, 0));
                    return;
                }
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final RecyclerView recyclerView, final int n) {
        BaseViewHolder baseViewHolder = null;
        switch (this.viewType) {
            default: {
                // kind comes from the last getItemCount call: 0 gives the question row, otherwise
                // the empty layout, still wrapped in the same holder type.
                if (this.kind == 0) {
                    baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.question_results_item, recyclerView, false));
                    break;
                }
                baseViewHolder = new QuestionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_result_empty, recyclerView, false));
                break;
            }
            case 0: {
                if (this.kind == 0) {
                    baseViewHolder = new ResultViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.question_results_item, recyclerView, false));
                    break;
                }
                baseViewHolder = new ResultViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_result_empty, recyclerView, false));
                break;
            }
        }
        return (BaseViewHolder)baseViewHolder;
    }
}
