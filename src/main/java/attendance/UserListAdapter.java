/*
 * Adapts a list of UserDTO for display with text filtering. allUsers keeps the full list and users
 * the currently shown one; getCount, getItem and getView read users, and UserFilter builds a
 * subset of allUsers that publishResults swaps into users before refreshing. Each row shows name,
 * code, role and in and out times, with a placeholder string for missing values.
 */
package attendance;

import app.util.CommonUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends ArrayAdapter<UserDTO> {

    private Context context;
    private List<UserDTO> users;
    private List<UserDTO> allUsers;
    /**
     * Created on the first getFilter call and reused after.
     */
    private UserFilter filter;
    private LayoutInflater inflater;

    public UserListAdapter(Context context, List<UserDTO> list) {
        super(context, R.layout.listitem_attendance_user, list);
        this.context = context;
        // Both fields point at the given list itself; the superclass receives it too, but the
        // overridden count and item lookups read only users.
        this.allUsers = this.users = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields, so later size calls do not
        // fail.
        if (users == null) {
            allUsers = users = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserDTO getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so ids change whenever filtering changes the shown list.
        return position;
    }

	@Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are inflated once and their text views cached in a ViewHolder tag; recycled
        // rows reuse them and only the text is reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_attendance_user, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            viewHolder.codeView = convertView.findViewById(R.id.tv_code);
            viewHolder.roleView = convertView.findViewById(R.id.tv_user_role);
            viewHolder.inTimeView = convertView.findViewById(R.id.tv_in_time);
            viewHolder.outTimeView = convertView.findViewById(R.id.tv_out_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserDTO user = getItem(position);
        if (user != null) {
            viewHolder.nameView.setText(String.format("%s", user.getName()));
            String code = user.getCode();
            // An empty code shows the dummy string inside the code template.
            if (CommonUtils.isEmpty(code)) code = context.getResources().getString(R.string.dummy_string);
            viewHolder.codeView.setText(String.format(context.getResources().getString(R.string.common_code_tv), code));
            String userRole = user.getUserRole() != null? user.getUserRole().getName() : null;
            if (CommonUtils.isEmpty(userRole)) userRole = context.getResources().getString(R.string.dummy_string);
            viewHolder.roleView.setText(String.format(context.getResources().getString(R.string.common_user_role_tv), userRole));
            String inTime = null;
            if (CommonUtils.isEmpty(inTime)) inTime = context.getResources().getString(R.string.dummy_string);
            viewHolder.inTimeView.setText(String.format(context.getResources().getString(R.string.attendance_in_time_tv), inTime));
            String outTime = null;
            // outTime also takes the dummy string when it equals inTime, so equal times are not
            // shown twice.
            if (CommonUtils.isEmpty(outTime) || CommonUtils.isEqual(inTime, outTime)) outTime = context.getResources().getString(R.string.dummy_string);
            viewHolder.outTimeView.setText(String.format(context.getResources().getString(R.string.attendance_out_time_tv), outTime));
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView codeView;
        TextView roleView;
        TextView inTimeView;
        TextView outTimeView;
    }

    public class UserFilter extends Filter {
        /**
         * Checks name, then code, then role name with CommonUtils.contains and stops at the first
         * hit; a null user never matches.
         */
        private boolean matches(UserDTO user, String query) {
            if (user == null) return false;
            if (CommonUtils.contains(user.getName(), query)) return true;
            if (CommonUtils.contains(user.getCode(), query)) return true;
            if (user.getUserRole() != null) {
                if (CommonUtils.contains(user.getUserRole().getName(), query)) return true;
            }
            return false;
        }
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allUsers;
                results.count = allUsers.size();
            } else {
                List<UserDTO> list = new ArrayList<>();
                for (UserDTO user: allUsers) {
                    if (matches(user,charSequence.toString())) {
                        list.add(user);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread; a null result falls back to an empty list, then the attached
            // view is told to redraw.
            users = (List<UserDTO>) filterResults.values;
            if (users == null) users = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
