/*
 * Shows Doctor rows in a RecyclerView and narrows them by name as the search text changes.
 * setDoctors keeps the complete list, and the inner filter matches against it on the Filter's
 * worker thread. It passes the result to setItems, which replaces the shown list and redraws all
 * rows. The last published query is remembered and applied again whenever new data arrives. Row
 * taps are passed to the DoctorClickListener given to the constructor.
 */
package app.daldeno;

import app.entity.Doctor;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import app.ui.binding.DoctorListItemBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder>
        implements Filterable {
    /**
     * Rows currently displayed. This is either a subset of allDoctors or the same instance. It is
     * never null, since setItems turns null into an empty list.
     */
    private List<Doctor> doctors = new ArrayList<>();
    /**
     * Complete list that queries are matched against; setDoctors turns null into an empty list.
     */
    private List<Doctor> allDoctors = new ArrayList<>();
    /**
     * Built on the first getFilter call. Until then, setDoctors shows new data without filtering.
     */
    private DoctorFilter filter;
    private DoctorClickListener listener;
    private Context context;

    public DoctorListAdapter(Context context, DoctorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        DoctorListItemBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.new_doctor_list_dialog_item,
                parent,
                false);
        return new DoctorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        final Doctor doctor = doctors.get(position);
        holder.binding.setDoctor(doctor);
        // Forces the binding to apply immediately, so it is done before setDoctorTitle writes
        // tvName.
        holder.binding.executePendingBindings();
        setDoctorTitle(holder.binding.tvName, doctor);
        // The listener is replaced on every bind, so a reused row reports the Doctor it currently
        // shows.
        holder.itemView.setOnClickListener(view -> onItemClick(doctor, view));
    }

    private void onItemClick(Doctor doctor, View view) {
        // A tap reaches the listener only if the adapter's context is an Activity; otherwise
        // nothing happens.
        if (context instanceof Activity) {
            listener.onDoctorClick(doctor);
        }
    }

    /**
     * Combines the name and the code into one styled text. Example: name X and code 7 give X (7),
     * with X at normal size in the title color and (7) at 0.7 size in the count color. With no
     * name the text begins with a space, and with no code only the name is set.
     */
    private void setDoctorTitle(TextView textView, Doctor doctor) {
        if (textView == null || doctor == null) return;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String title = doctor.getName();
        if (CommonUtils.isNotEmpty(title)) {
            SpannableString s1 = new SpannableString(title);
            s1.setSpan(new RelativeSizeSpan(1f), 0, title.length(), 0);
            s1.setSpan(new ForegroundColorSpan(
                            androidx.core.content.ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)),
                    0, title.length(), 0);
            stringBuilder.append(s1);
        }
        String stringCount = doctor.getCode();
        if (CommonUtils.isNotEmpty(stringCount)) {
            stringBuilder.append(" ");
            stringCount = "(" + stringCount + ")";
            SpannableString s2 = new SpannableString(stringCount);
            s2.setSpan(new RelativeSizeSpan(0.7f), 0, stringCount.length(), 0);
            s2.setSpan(new ForegroundColorSpan(
                            androidx.core.content.ContextCompat.getColor(context, R.color.colorListTitleCountText)),
                    0, stringCount.length(), 0);
            stringBuilder.append(s2);
        }
        textView.setText(stringBuilder);
    }

    @Override
    public int getItemCount() {
        return this.doctors.size();
    }

    private void setItems(List<Doctor> doctors) {
        this.doctors = doctors;
        if (doctors == null) this.doctors = new ArrayList<>();
        // Reports the whole data set as changed, so all visible rows are rebound, without per-item
        // animation.
        notifyDataSetChanged();
    }

    /**
     * After this call allDoctors and the shown list are the same list instance until the last
     * query is applied again. A later empty query hands that same instance back.
     */
    public void setDoctors(List<Doctor> doctors) {
        allDoctors = doctors;
        if (allDoctors == null) allDoctors = new ArrayList<>();
        setItems(doctors);
        // Applies the last published query to the new list. Before any query is published,
        // lastQuery is null, and the empty branch returns allDoctors.
        if (filter != null) filter.filter(filter.lastQuery);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new DoctorFilter();
        return filter;
    }

    public interface DoctorClickListener {
        void onDoctorClick(Doctor doctor);
    }

    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        DoctorListItemBinding binding;

        public DoctorViewHolder(DoctorListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class DoctorFilter extends Filter {
        /**
         * Updated only when results are published, so a query still in progress is not stored yet.
         */
        private CharSequence lastQuery;

        private boolean matchesDoctor(Doctor doctor, String keyword) {
            if (doctor == null) return false;
            // Matching uses only the name through CommonUtils.contains; the code is not searched.
            if (CommonUtils.contains(doctor.getName(), keyword)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final FilterResults results = new FilterResults();
            int count = 0;
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allDoctors;
                count = allDoctors.size();
            } else {
                List<Doctor> filteredList = new ArrayList<>();
                String keyword = charSequence.toString();
                for (Doctor doctor : allDoctors) {
                    if (matchesDoctor(doctor, keyword)) filteredList.add(doctor);
                }
                results.values = filteredList;
                count = filteredList.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Executes on the main thread. The unchecked cast is sound because performFiltering
            // only ever stores List<Doctor> values.
            List<Doctor> list = (List<Doctor>) filterResults.values;
            lastQuery = charSequence;
            setItems(list);
        }
    }
}
