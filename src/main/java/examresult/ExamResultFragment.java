package examresult;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;

import app.quiz.json.JsonStore;
import history.ExamRecord;

/**
 * The saved exams ("simulacrum_xx_result"), one row each with its date, right and wrong counts and
 * whether it passed; a tap opens that exam's detail.
 */
public class ExamResultFragment extends Fragment {

    public ExamResultFragment() {
        super(R.layout.exam_result_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<ExamRecord> records = new JsonStore(6, requireContext(), "simulacrum_xx_result").loadExamRecords();
        RecyclerView list = view.findViewById(R.id.recycler_exam_results_container);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ExamRecordAdapter(records));
    }
}
