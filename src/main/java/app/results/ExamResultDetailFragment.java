/*
 * Shows the questions of one saved exam, chosen by the id in the fragment arguments. onCreateView
 * inflates the layout and builds the AnswerTracker and the PurchaseRecord zoom helper from the
 * zoom container and expanded image view. onViewCreated, which the Fragment lifecycle calls
 * afterwards, loads the saved exam records, finds the matching one and attaches an
 * ExamResultAdapter in question-id mode.
 */
package app.results;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import java.util.List;

import records.PurchaseRecord;
import app.quiz.json.JsonStore;
import tracking.AnswerTracker;
import history.ExamRecord;

public class ExamResultDetailFragment extends Fragment {
    /**
     * Stays 0 when there are no arguments; Bundle.getInt also returns 0 when the key is absent.
     */
    public int examId;
    public RecyclerView recycler;
    public AnswerTracker tracker;
    public PurchaseRecord zoom;

    public ExamResultDetailFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final View root = layoutInflater.inflate(R.layout.exam_result_detail_fragment, viewGroup, false);
        this.recycler = root.findViewById(R.id.recycler_exam_result_detail_container);
        final RelativeLayout zoomContainer = root.findViewById(R.id.zoom_image_result_container);
        final ImageView expandedImage = root.findViewById(R.id.expanded_view_image_results);
        this.tracker = new AnswerTracker(this.requireContext(), null);
        this.zoom = new PurchaseRecord(zoomContainer, expandedImage);
        return root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.examId = arguments.getInt("arg_EXAM_id");
        }
        final Context context = this.requireContext();
        // Reads the same store and key that ExamResultFragment lists its exams from.
        final List records = new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords();
        this.recycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        this.recycler.setLayoutManager(layoutManager);
        // If several records share the id, the adapter of the last one stays attached; if none
        // matches, the list gets no adapter and shows nothing.
        for (final ExamRecord record : (List<ExamRecord>)records) {
            if (record.id != this.examId) {
                continue;
            }
            final ExamResultAdapter adapter = new ExamResultAdapter(this.tracker, record.questions, this.zoom, 0);
            this.recycler.setAdapter(adapter);
        }
    }
}
