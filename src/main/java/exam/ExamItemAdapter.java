/*
 * Shows one row per id in the exam session's question list, and item count follows that list. Each
 * bind sorts the ids, finds the Question with the id at that position among the holder's
 * questions, and fills the number, image and text. It also sets up a RadioAdapterListener for the
 * answers and attaches an ExamItemClickListener to the check button. One ExamController is built
 * lazily on the first bind and shared by every row's click listener, and its error live data is
 * observed only that once. Because the list belongs to the session, clearing it elsewhere followed
 * by notifyDataSetChanged leaves the list empty.
 */
package exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseAdapter;

import app.recycler.BaseViewHolder;

import app.billing.ComponentFactory;
import app.billing.SwitchObserver;
import com.welritor.app.domain.billing.BillingLifecycleObserver;
import com.welritor.permisodearmasdemo.R;

import app.sorting.SortComparator;
import records.PurchaseRecord;
import click.ItemClickHandler;
import model.Question;
import app.shared.ExamController;
import tracking.AnswerTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExamItemAdapter extends BaseAdapter {
    public final AnswerTracker contextHolder;
    public final ExamFragmentRef fragmentRef;
    public final FragmentActivity fragmentManager;
    public final Lifecycle lifecycleOwner;
    public final LifecycleOwner viewModelStore;
    /**
     * This is the same list the session holds, so sorting it here also reorders the session's
     * questions.
     */
    public final List questionIds;
    public final PurchaseRecord zoomHelper;
    public ExamController splashController;

    public ExamItemAdapter(FragmentActivity fragmentManager, Lifecycle lifecycleOwner, 
          LifecycleOwner viewModelStore, 
          AnswerTracker contextHolder, 
          List questionIds, 
          PurchaseRecord zoomHelper, 
          ExamFragmentRef fragmentRef) {
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
        this.contextHolder = contextHolder;
        this.questionIds = questionIds;
        this.zoomHelper = zoomHelper;
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final int getItemCount() {
        return this.questionIds.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holderBase, int index) {
        ExamItemViewHolder holder = (ExamItemViewHolder) holderBase;
        // The shared id list is re-sorted on every bind, so row positions follow the
        // comparator's order rather than insertion order; the list is the session's own and is
        // sorted in place.
        this.questionIds.sort(new SortComparator(1));
        // The id is read after sorting, so the position maps to the sorted order. Example: ids [7,
        // 3] sorted ascending put id 3 in row 0.
        int questionId = ((Number) this.questionIds.get(index)).intValue();
        PurchaseRecord zoom = this.zoomHelper;

        // If no question carries the id, the index stays 0 and the row shows the first
        // question instead of failing.
        int questionIndex = 0;
        for (Iterator it = holder.questions.iterator(); it.hasNext(); ) {
            Question question = (Question) it.next();
            if (question.id == questionId) {
                questionIndex = holder.questions.indexOf(question);
                break;
            }
        }

        holder.question = (Question) holder.questions.get(questionIndex);
        TextView numberLabel = holder.numberLabel;
        numberLabel.setHeight(0);
        numberLabel.setText(holder.question.number);

        AnswerTracker tracker = holder.contextHolder;
        // The screen size in pixels and the zoom helper are handed to loadOptimizedImage along
        // with the question.
        int screenWidth = tracker.context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = tracker.context.getResources().getDisplayMetrics().heightPixels;
        ComponentFactory.loadOptimizedImage(holder.imageView, holder.question, zoom, screenWidth, screenHeight);

        TextView textLabel = holder.textLabel;
        textLabel.setWidth(0);
        Question question = holder.question;
        textLabel.setText(question.text);

        RecyclerView answerList = holder.answerList;
        answerList.setHasFixedSize(false);
        LinearLayoutManager layoutManager 
        = new LinearLayoutManager(answerList.getContext());
        answerList.setLayoutManager(layoutManager);
        // choices is reset on every bind, so a recycled holder does not keep the previous
        // question's choices.
        holder.choices = new ArrayList<>();

        question = holder.question;
        List choices = question.answers;
        // Each bind builds a new answer adapter from the question's answers and replaces the old
        // one on the nested list.
        RadioAdapterListener radioAdapter 
            = new RadioAdapterListener(tracker.context, choices, zoom, 
                new ItemClickHandler(12, holder), 0);
            answerList.setAdapter(radioAdapter);

            FragmentActivity fragmentManager = this.fragmentManager;
            // A new controller and observer are created on the first bind; each registration lives as
            // long as the lifecycle owner, not the row.
            ExamController splashController 
                = this.splashController;
            if (splashController == null) {
            splashController = this.splashController
                = new ExamController(fragmentManager, this.lifecycleOwner, this.viewModelStore);
            BillingLifecycleObserver observer = (BillingLifecycleObserver) splashController.secondaryItem;
            // The error live data is created if absent before it is observed, and is observed on
            // the controller's lifecycle owner.
            if (observer.errorLiveData == null) {
                observer.errorLiveData = new MutableLiveData();
            }
            MutableLiveData b0Live = observer.errorLiveData;
            b0Live.observe((LifecycleOwner) splashController.tertiaryItem, new SwitchObserver(1, splashController));
            }

            // A new check listener replaces the old one on every bind, so it always refers to the
            // holder's current question and the shared controller.
            ExamItemClickListener checkListener 
                = new ExamItemClickListener(
                    holder, splashController, this.fragmentRef, fragmentManager
                );

            holder.checkButton.setOnClickListener(checkListener);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.exam_fragment_item, parent, false);
        // Every row is built from the same item layout and shares the adapter's answer tracker.
        return new ExamItemViewHolder(view, this.contextHolder);
    }
}
