/*
 * Shows the results of one chapter and may ask the user for a store review. onCreate reads the
 * chapter id from the arguments; onCreateView, which the fragment lifecycle runs after it, loads
 * the saved errors into an ExamResultAdapter list, loads questions and progress, and updates
 * progress through ProgressCalculator according to the saved level. For six chapter ids at levels
 * 3, 5 or 10, and a seventh at 4, 6 or 12, it then requests and launches the in-app review flow.
 */
package app.ui.quiz;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.collection.AnswerList;
import app.collection.ext.ProgressState;
import app.progress.ProgressCalculator;
import app.quiz.json.JsonStore;
import app.results.ExamResultAdapter;
import snapshot.ProgressSnapshot;
import tracking.AnswerTracker;
import records.PurchaseRecord;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ResultsFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments; onCreateView switches on it, and a switch on
     * a null String throws NullPointerException.
     */
    public String chapterId;

    @Override
    public final void onCreate(Bundle savedAppState) {
        super.onCreate(savedAppState);
        BaseBundle bundle = getArguments();

        if (bundle != null) {
            chapterId = bundle.getString("arg_chapter_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        RecyclerView questionsContainer = view.findViewById(R.id.recycler_question_results_container);
        RelativeLayout zoomContainer = view.findViewById(R.id.zoom_image_result_container);
        ImageView zoomView = view.findViewById(R.id.expanded_view_image_results);
        AnswerTracker answerTracker = new AnswerTracker(requireContext(), chapterId);
        // Each JsonStore gets a different first argument with the same chapter; this one is read
        // with loadErrors, and its list feeds both the adapter and the error count.
        JsonStore errorStore = new JsonStore(0, answerTracker.context, answerTracker.chapterId);
        AnswerList errors = errorStore.loadErrors();
        // Wraps the zoom container and its image view; the adapter receives it alongside the
        // tracker and errors.
        PurchaseRecord zoom = new PurchaseRecord(zoomContainer, zoomView);
        LinearLayoutManager layoutManager;

        questionsContainer.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(requireContext());
        questionsContainer.setLayoutManager(layoutManager);
        int viewType = 1;
        ExamResultAdapter adapter = new ExamResultAdapter(answerTracker, errors, zoom, viewType);
        questionsContainer.setAdapter(adapter);
        JsonStore questionStore = new JsonStore(8, requireContext(), chapterId);
        ProgressState progressState = questionStore.loadQuestions();
        JsonStore progressStore = new JsonStore(2, requireContext(), chapterId);
        ProgressSnapshot snapshot = progressStore.loadProgress();
        // This is the chapter's question count, not a level; errorCount is the number of saved
        // errors.
        int questionCount = answerTracker.getQuestions().size();
        int errorCount = errors.size();
        ProgressCalculator calculator = new ProgressCalculator(progressStore, progressState, snapshot, questionCount, errorCount);
        // Levels 0 to 4 map to step and goal pairs 1/80, 2/60, 3/40, 4/20 and 5/7, with the step
        // passed twice to update.
        int progressLevel = snapshot.level;

        switch (progressLevel) {
            case 0:
                int achievementStep = 1;
                int achievementGoal = 80;
                calculator.update(achievementStep, achievementGoal, achievementStep);
                break;
            case 1:
                achievementStep = 2;
                achievementGoal = 60;
                calculator.update(achievementStep, achievementGoal, achievementStep);
                break;
            case 2:
                achievementStep = 3;
                achievementGoal = 40;
                calculator.update(achievementStep, achievementGoal, achievementStep);
                break;
            case 3:
                achievementStep = 4;
                achievementGoal = 20;
                calculator.update(achievementStep, achievementGoal, achievementStep);
                break;
            case 4:
                achievementStep = 5;
                achievementGoal = 7;
                calculator.update(achievementStep, achievementGoal, achievementStep);
                break;
            default:
                // Any other level calls apply(0) only when the stored repeat count is at least the
                // snapshot's and at least 12, and errors exceed 90 percent of the questions by
                // integer division; with 33 questions, 90*33/100 is 29, so 30 or more errors are
                // needed.
                int answered = calculator.state.chapterRepeats;
                if (answered >= calculator.snapshot.chapterRepeats && answered >= 12
                        && 90 * questionCount / 100 < calculator.errorCount) {
                    calculator.apply(0);
                }
        }

        String chapter = this.chapterId;
        // The level is read again after the progress update, so the review decision uses whatever
        // the snapshot holds at this point.
        int level = snapshot.level;
        FragmentActivity activity = requireActivity();
        int chapterIndex;
        // Any id other than theme1 to theme7 maps to -1 and returns the view without a review
        // request.
        switch (chapter) {
            case "theme1":
                chapterIndex = 0;
                break;
            case "theme2":
                chapterIndex = 1;
                break;
            case "theme3":
                chapterIndex = 2;
                break;
            case "theme4":
                chapterIndex = 3;
                break;
            case "theme5":
                chapterIndex = 4;
                break;
            case "theme6":
                chapterIndex = 5;
                break;
            case "theme7":
                chapterIndex = 6;
                break;
            default:
                chapterIndex = -1;
                break;
        }

        // Indexes 0 to 5 request a review only at levels 3, 5 and 10, index 6 only at levels 4, 6
        // and 12.
        switch (chapterIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (level != 3 && level != 5 && level != 10) {
                    return view;
                }
                break;
            case 6:
                if (level != 4 && level != 6 && level != 12) {
                    return view;
                }
                break;
            default:
                return view;
        }

        Log.d("UserReview", "reviewManager: " + level);
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the fragment's activity when there is no application context.
        Context reviewContext = applicationContext == null ? activity : applicationContext;

        ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
        Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
        // Without a connector the task fails at once with ReviewException, and no connection is
        // attempted.
        // Attached to either task, so it also fires when the review request failed immediately.
        reviewTask.addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                // The launch result is not awaited; the view is returned right away at the end of
                // onCreateView.
                reviewManager.launchReviewFlow(activity, request.getResult());
            }
        });
        return view;

    }
}
