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

/**
 * Shows the saved result for one exam, chosen by the id passed in the arguments.
 */
public class ExamResultFragment extends Fragment {
    public int examId;
    public RecyclerView recycler;
    public AnswerTracker host;
    public PurchaseRecord options;

    public ExamResultFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final View inflate = layoutInflater.inflate(R.layout.exam_result_detail_fragment, viewGroup, false);
        this.recycler = (RecyclerView)inflate.findViewById(R.id.recycler_exam_result_detail_container);
        final RelativeLayout zoomableParent = (RelativeLayout)inflate.findViewById(R.id.zoom_image_result_container);
        final ImageView expandedImage = (ImageView)inflate.findViewById(R.id.expanded_view_image_results);
        // The tracker and the image-zoom options are built once per view and shared by every row
        // adapter.
        this.host = new AnswerTracker(this.requireContext(), null);
        this.options = new PurchaseRecord(zoomableParent, expandedImage);
        return inflate;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Without arguments, examId stays at its last value, 0 for a new fragment.
        final BaseBundle g = this.getArguments();
        if (g != null) {
            this.examId = g.getInt("arg_EXAM_id");
        }
        final Context context = this.requireContext();
        // Loads every stored exam result and then filters by exam id below.
        final List records = new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords();
        this.recycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        this.recycler.setLayoutManager(layoutManager);
        // If several records share the id, the last one's adapter stays set; if none matches, the
        // list has no adapter.
        for (final ExamRecord resultRecord : (List<ExamRecord>)records) {
            if (resultRecord.id != this.examId) {
                continue;
            }
            final ExamResultAdapter adapter = new ExamResultAdapter(this.host, resultRecord.questions, this.options, 0);
            this.recycler.setAdapter(adapter);
        }
    }
}
