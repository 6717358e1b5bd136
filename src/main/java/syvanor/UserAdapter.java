/*
 * An ArrayAdapter that shows UserDTO rows (image, name, code, role) and filters them by text.
 * getItem and getCount read from its own users list, so the current filtered subset decides what
 * is shown. UserFilter searches allUsers by name, code or role name, and publishResults replaces
 * users with the matches. Each row's view lookups are cached in a holder stored as the row's tag.
 */
package syvanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends ArrayAdapter<UserDTO> {

    private Context context;
    private LayoutInflater inflater;

    private List<UserDTO> allUsers;
    /**
     * The rows on screen: allUsers itself or a filtered subset.
     */
    private List<UserDTO> users;

    private UserFilter filter;


    public UserAdapter(Context context, List<UserDTO> users) {
        // getItem, getCount and getFilter are overridden, so the list handed to the superclass
        // does not drive the display.
        super(context, R.layout.listitem_field_force, users);
        this.context = context;
        this.allUsers = users;
        this.users = users;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields.
        if (this.users == null) {
            this.allUsers = new ArrayList<>();
            this.users = this.allUsers;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder = null;
        // A new row is inflated and its views looked up only when there is no view to recycle;
        // recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_field_force, null);
            holder = new UserViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_user);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.role = (TextView) convertView.findViewById(R.id.tv_user_role);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        UserDTO user = getItem(position);
        if (user != null) {
            holder.name.setText(String.format("%s", user.getName()));
            {
                String code = user.getCode();
                // An empty code is shown as dummy_string, formatted into the common_code_tv
                // template.
                if (CommonUtils.isEmpty(code)) {
                    code = context.getResources().getString(R.string.dummy_string);
                }
                holder.code.setText(String.format(context.getResources()
                        .getString(R.string.common_code_tv), code));
            }
            {
                // A missing role object is handled the same way as an empty role name.
                String roleName = user.getUserRole() != null? user.getUserRole().getName() : null;
                if (CommonUtils.isEmpty(roleName)) {
                    roleName = context.getResources().getString(R.string.dummy_string);
                }
                holder.role.setText(String.format(context.getResources()
                        .getString(R.string.common_user_role_tv), roleName));
            }
            // The ic_user drawable shows while the image loads and when the load fails.
            Picasso.get().load(CommonUtils.getImageUrl(user.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_user))
                    .error(context.getResources().getDrawable(R.drawable.ic_user))
                    .transform(new CircleTransform())
                    .into(holder.image);
        }

        return convertView;
    }

    @Override
    public UserDTO getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same user gets a different id after filtering.
        return position;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    class UserViewHolder {
        ImageView image;
        TextView name;
        TextView code;
        TextView role;
    }

    public class UserFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int count = 0;
            if (constraint == null || constraint.length() == 0) {
                // An empty or null query returns the allUsers instance itself.
                results.values = allUsers;
                count = allUsers.size();
            } else {
                List<UserDTO> filterList = new ArrayList<>();
                for (UserDTO user : allUsers) {
                    String query = constraint.toString();
                    if (matches(user, query)) {
                        filterList.add(user);
                    }
                }
                results.values = filterList;
                count = filterList.size();
            }
            results.count = count;
            return results;
        }

        /**
         * Null users never match. Name, code and role name are checked in that order; a user
         * without a role is matched only on name or code. For example, query "sales" matches a
         * user whose role name contains it.
         */
        private boolean matches(UserDTO user, String query) {
            if (user == null) {
                return false;
            }
            if (CommonUtils.contains(user.getName(), query)) {
                return true;
            }
            if (CommonUtils.contains(user.getCode(), query)) {
                return true;
            }
            if (user.getUserRole() != null && CommonUtils.contains(user.getUserRole().getName(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; null results become an empty list before the list is
            // refreshed.
            users = (List<UserDTO>) results.values;
            if (users == null) {
                users = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

    }
}
