/*
 * Shows one section's question results. onCreate obtains a SectionViewModel through an
 * ExamController and stores the chosen section number in it. onCreateView inflates the result
 * layout, finds the results list, the zoom container and the expanded image, and observes the view
 * model's chapterId with a SwitchObserver tied to the view's lifecycle.
 */
package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.SwitchObserver;

import app.quiz.SectionViewModel;

import app.shared.ExamController;

import com.welritor.permisodearmasdemo.R;

public class ResultFragment extends Fragment {
    public SectionViewModel viewModel;
    public RecyclerView resultsRecycler;
    public RelativeLayout zoomContainer;
    public ImageView expandedImage;
    public static final int ZERO_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExamController controller = new ExamController(this);
        viewModel = controller.provideViewModel(SectionViewModel.class);

        // Defaults to section 1 without arguments; otherwise the value stored under "section_number"
        // is used.
        int sectionNumber = 1;
        if (this.getArguments() != null) {
            // If arguments exist but lack "section_number", Bundle.getInt returns 0, not the
            // default of 1 set above.
            sectionNumber = this.getArguments().getInt("section_number");
        }
        viewModel.sectionNumber.setValue(sectionNumber);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_result, container, false);

        // These lookups need the just-inflated layout, so they must follow the inflate call.
        resultsRecycler = rootView.findViewById(R.id.recycler_question_results_container);

        zoomContainer = rootView.findViewById(R.id.zoom_image_result_container);
        expandedImage = rootView.findViewById(R.id.expanded_view_image_results);


        // Needs viewModel assigned in onCreate; if onCreateView ran before it, this line would throw
        // NullPointerException.
        viewModel.chapterId.observe(getViewLifecycleOwner(), new SwitchObserver(5, this));


        return rootView;
    }
}
