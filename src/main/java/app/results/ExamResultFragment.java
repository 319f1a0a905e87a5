package app.results;

import android.content.Context;
import android.os.BaseBundle;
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

import app.purchases.PurchaseRecord;
import app.quiz.json.JsonStore;
import app.tracking.AnswerTracker;
import app.exams.ExamRecord;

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
    public final View z(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.exam_result_detail_fragment, viewGroup, false);
        this.recycler = (RecyclerView)inflate.findViewById(R.id.recycler_exam_result_detail_container);
        final RelativeLayout zoomableParent = (RelativeLayout)inflate.findViewById(R.id.zoom_image_result_container);
        final ImageView expandedImage = (ImageView)inflate.findViewById(R.id.expanded_view_image_results);
        // The tracker and the image-zoom options are built once per view and shared by every row
        // adapter.
        this.host = new AnswerTracker(this.l(), null);
        this.options = new PurchaseRecord(zoomableParent, expandedImage);
        return inflate;
    }

    @Override
    public final void K(final View view) {
        // Without arguments, examId stays at its last value, 0 for a new fragment.
        final BaseBundle g = this.g;
        if (g != null) {
            this.examId = g.getInt("arg_EXAM_id");
        }
        final Context context = this.l();
        // Loads every stored exam result and then filters by exam id below.
        final List records = new JsonStore(6, context, "simulacrum_xx_result").load();
        this.recycler.setHasFixedSize(true);
        this.l();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.recycler.setLayoutManager(layoutManager);
        // If several records share the id, the last one's adapter stays set; if none matches, the
        // list has no adapter.
        for (final ExamRecord resultRecord : (List<ExamRecord>)records) {
            if (resultRecord.examId != this.examId) {
                continue;
            }
            final ExamResultAdapter adapter = new ExamResultAdapter(this.host, resultRecord.questionIds, this.options, 0);
            this.recycler.setAdapter(adapter);
        }
    }
}
