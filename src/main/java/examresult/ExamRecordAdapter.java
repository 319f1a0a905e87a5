/*
 * Shows saved exams as rows with a title, right and wrong counts, and a passed or failed label.
 * onBindViewHolder fills each recycled RecordHolder and stores that row's record in it. The holder
 * registers itself as the row's click listener, so a tap opens the detail screen for the record
 * bound last.
 */
package examresult;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.ExamResultDetailActivity;
import com.welritor.permisodearmasdemo.R;

import java.util.List;

import history.ExamRecord;

/**
 * One row a saved exam; a tap opens ExamResultDetailActivity with the exam's id.
 */
public final class ExamRecordAdapter extends RecyclerView.Adapter<ExamRecordAdapter.RecordHolder> {
    /**
     * Kept as given; row count and positions follow this list, so a change to it shows only after
     * a notify call.
     */
    public final List<ExamRecord> records;

    public ExamRecordAdapter(List<ExamRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_result_item, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        ExamRecord record = records.get(position);
        Context context = holder.itemView.getContext();
        // Stored on the holder because holders are recycled: onClick must use the exam bound now,
        // not the one the view first showed.
        holder.record = record;
        holder.title.setText(context.getString(R.string.exam_result_title, record.id, record.date));
        holder.counts.setText(context.getString(R.string.exam_result_counts, record.correct, record.incorrect));
        // setText with an int resolves it as a string resource id, chosen here by approved.
        holder.state.setText(record.approved ? R.string.exam_passed : R.string.exam_failed);
    }

    public static final class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView counts;
        public final TextView state;
        public ExamRecord record;

        public RecordHolder(View view) {
            super(view);
            title = view.findViewById(R.id.exam_result_title);
            counts = view.findViewById(R.id.exam_result_counts);
            state = view.findViewById(R.id.exam_result_state);
            // The whole row takes the click, not only its text views.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), ExamResultDetailActivity.class);
            // record is set in onBindViewHolder, which runs before the row is shown and can be
            // tapped.
            intent.putExtra("arg_EXAM_id", record.id);
            view.getContext().startActivity(intent);
        }
    }
}
