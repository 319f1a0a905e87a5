/*
 * Builds the recommended-shot table once the view exists. It loads the items from the
 * "perdigon_es" asset and sorts them. It then inflates one row per item straight into a
 * LinearLayout, with no recycling, filling the picture, title, distance and shot size of each.
 */
package perdigon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;
import java.util.Comparator;

import app.data.AppUtils;
import app.quiz.json.QuizJsonAdapter;
import app.quiz.json.SelectorIntFunction;
import app.storage.JsonSource;
import distances.DistanceItem;

/**
 * The recommended-shot table (asset "perdigon_es"): one row a game, with its picture, the shooting
 * distance and the shot size, in id order.
 */
public class PerdigonFragment extends Fragment {

    public PerdigonFragment() {
        // The layout is given to the Fragment constructor, so no onCreateView override is needed.
        super(R.layout.fragment_perdigon);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.perdigon_list);
        LayoutInflater inflater = getLayoutInflater();
        ArrayList<DistanceItem> items = new QuizJsonAdapter(new JsonSource(0, requireContext(), "perdigon_es"), 18).loadList();
        // Sorts the list in place by an int key taken from each item. Items with equal keys keep
        // their loaded order, since List.sort is stable.
        items.sort(Comparator.comparingInt(new SelectorIntFunction(2)));
        for (DistanceItem item : items) {
            // attachToRoot is false, so the row takes its layout params from list but is not added
            // yet. addView adds it once its views are filled.
            View row = inflater.inflate(R.layout.perdigon_item, list, false);
            ImageView image = row.findViewById(R.id.perdigon_img);
            // A picture name missing from the drawable map leaves the row without a picture.
            Integer resId = AppUtils.drawableMap.get(item.img);
            if (resId != null) {
                image.setImageResource(resId);
            } else {
                image.setVisibility(View.GONE);
            }
            ((TextView) row.findViewById(R.id.perdigon_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.perdigon_distance)).setText(getString(R.string.perdigon_distance, item.distance));
            ((TextView) row.findViewById(R.id.perdigon_shot)).setText(getString(R.string.perdigon_shot, item.shot));
            // Rows are appended one after another, so the screen shows them top to bottom in
            // sorted order.
            list.addView(row);
        }
    }
}
