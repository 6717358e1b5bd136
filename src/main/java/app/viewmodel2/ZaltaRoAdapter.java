/*
 * Backs the tour plan list shown in a RecyclerView, one row per ZaltaRoDTO, using the generated
 * item binding for display. Each row shows the DTO, the editable flag and a background that turns
 * red once the DTO's deleted flag is set. When editable, a tap on the row or its manage button
 * navigates to the manage screen with the row's data, and a long press asks to delete or restore
 * it. Editable is recomputed from canManage and canApprove by refreshEditable, which both setters
 * call and which rebinds every row.
 */
package app.viewmodel2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ZaltaRoDetailsItemBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ZaltaRoViewHolder> {
    private Context context;
    private List<ZaltaRoDTO> tourPlans = new ArrayList<>();
    /**
     * Holds the value refreshEditable computes from canManage and canApprove; it is passed to each
     * row's binding and gates navigation and the delete and restore dialogs.
     */
    private Boolean editable;

    private Boolean canManage;
    private Boolean canApprove;

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }


    public void onDateSelected(Calendar calendar) {

    }

    /**
     * Keeps the generated binding so onBindViewHolder can set the DTO and flags on the row's views
     * directly.
     */
    public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {
        ZaltaRoDetailsItemBinding binding;

        public ZaltaRoViewHolder(@NonNull ZaltaRoDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return tourPlans.size();
    }

    private void onButtonClick(int position, ZaltaRoDTO zaltaRo, View view) {
        openZaltaRoManage(position, zaltaRo);
    }

    @Override
    public void onBindViewHolder(ZaltaRoViewHolder holder, int position) {
        final ZaltaRoDTO zaltaRo = tourPlans.get(position);
        holder.binding.setDto(zaltaRo);
        holder.binding.setEditable(editable);
        // The card background is shown while CommonUtils.isNotTrue reports the deleted flag as not
        // true; otherwise the row is red.
        holder.binding.layoutContainer.setBackgroundColor(
                CommonUtils.isNotTrue(zaltaRo.getDeleted())
                        ? context.getResources().getColor(R.color.colorCardViewBackground)
                        : context.getResources().getColor(R.color.colorRed)
        );
        // Applies the bindings at once so a recycled row shows the new DTO before it is drawn, not
        // one frame later.
        holder.binding.executePendingBindings();

        // attach listeners
        holder.binding.btnManage.setOnClickListener(unused -> onButtonClick(position, zaltaRo, unused));
        holder.itemView.setOnClickListener(v -> onItemClick(position, zaltaRo, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(position, zaltaRo, v));
    }

    private void onItemClick(int position, ZaltaRoDTO zaltaRo, View v) {
        openZaltaRoManage(position, zaltaRo);
    }

    /**
     * The dialog shows the market name when it is not blank, else the 1-based row number, e.g.
     * position 4 gives "5". The delete or restore dialog is chosen from the current deleted flag.
     * Returning true consumes the press whether or not a dialog opened, so no ordinary click
     * follows.
     */
    private boolean onItemLongClick(final int position, ZaltaRoDTO zaltaRo, View view) {
        if (editable) {
            String name = Integer.toString(position + 1);
            if (zaltaRo.getMarket() != null && CommonUtils.isNotBlank(zaltaRo.getMarket().getName())) {
                name = zaltaRo.getMarket().getName();
            }
            if (CommonUtils.isNotTrue(zaltaRo.getDeleted())) {
                UiUtils.showDeleteWarning(context, name, (dialog, which) -> markDeleted(zaltaRo, position, dialog, which));
            } else {
                UiUtils.showRestoreWarning(context, name, (dialog, which) -> unmarkDeleted(zaltaRo, position, dialog, which));
            }
        }
        return true;
    }

    @NonNull
    @Override
    public ZaltaRoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        final ZaltaRoDetailsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tour_plan_details_item, parent, false);
        return new ZaltaRoViewHolder(binding);
    }

    /**
     * Soft delete: the DTO stays in the list with its flag set, and notifyItemChanged rebinds that
     * row so its background turns red.
     */
    private void markDeleted(final ZaltaRoDTO zaltaRo, final int position, DialogInterface dialog, int which) {
        zaltaRo.setDeleted(Boolean.TRUE);
        notifyItemChanged(position);
    }

    /**
     * Restoring sets the flag to null rather than FALSE, then rebinds the row.
     */
    private void unmarkDeleted(final ZaltaRoDTO zaltaRo, final int position, DialogInterface dialog, int which) {
        zaltaRo.setDeleted(null);
        notifyItemChanged(position);
    }

    /**
     * The caller's list is kept by reference, and null becomes an empty list so getItemCount and
     * get never meet null.
     */
    public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.tourPlans = tourPlans;
        if (this.tourPlans == null) this.tourPlans = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Editable is true only when both flags are TRUE; rebinding every row pushes the new value
     * into each binding.
     */
    public void refreshEditable() {
        editable = CommonUtils.isTrue(this.canManage) && CommonUtils.isTrue(this.canApprove);
        notifyDataSetChanged();
    }

    private void openZaltaRoManage(int position, ZaltaRoDTO zaltaRo) {
        // The nav controller is found through the Activity's nav host view, so nothing happens for
        // a non-Activity context.
        if (editable && context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            bundle.putSerializable("tour_plan", zaltaRo);
            bundle.putSerializable("TYPE", 2);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_tour_plan_manage, bundle);
        }
    }


    /**
     * Each setter recomputes editable at once, so while the other flag is still unset the result
     * is false.
     */
    public void setCanManage(Boolean canManage) {
        this.canManage = canManage;
        refreshEditable();
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
        refreshEditable();
    }
}
