/*
 * Binds a list of TourDay items to a horizontal row of date cards and keeps one of them
 * highlighted. The highlight follows each item's own selected flag, while selectedPosition
 * remembers which index holds that flag so a tap can clear it. Callers set the starting index
 * through setSelectedPosition. A tap moves the flag, notifies the OnDateSelectedListener and
 * rebinds the old and new cards. refreshDate rebinds a single card located from a date's day of
 * month.
 */
package com.dalveno.generic.ui.zaltaRo.v3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.HorizontalCalendarListItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.TourDay;

public class ZaltaRoCalendarAdapter
    extends RecyclerView.Adapter<ZaltaRoCalendarAdapter.DateViewHolder> {

  /**
   * Never null: setItems swaps a null list for an empty one.
   */
  private List<TourDay> items = new ArrayList<>();
  private Context context;
  /**
   * Index whose item carries the selected flag; starts at 0 and is not reset by setItems, so
   * callers must keep it in range and in step with the flags.
   */
  private int selectedPosition;
  private OnDateSelectedListener listener;

  public ZaltaRoCalendarAdapter(Context context, OnDateSelectedListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Maps a date to its position as day of month minus one, so the 15th rebinds position 14; a null
   * day or date rebinds position 0. This assumes the list starts at day 1 in order.
   */
  public void refreshDate(TourDay date) {
    int position = 0;
    if (date != null && date.getDate() != null) {
      position = date.getDate().get(Calendar.DAY_OF_MONTH) - 1;
    }
    notifyItemChanged(position);
  }

  @Override
  public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
    TourDay tourDay = items.get(position);
    holder.binding.setDay(tourDay);
    // The style comes from the item's own flag, not from selectedPosition.
    updateSelectionStyle(tourDay.isSelected(), holder);
    // The holder is captured so the tap reads its current adapter position rather than the
    // position bound here.
    holder.itemView.setOnClickListener(v -> selectItem(holder, tourDay, v));
  }

  @Override
  public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    HorizontalCalendarListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.horizontal_calendar_list_item,
            parent,
            false);
    return new DateViewHolder(binding);
  }

  public void setItems(List<TourDay> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
  }

  private void selectItem(@NonNull DateViewHolder holder, TourDay day, View v) {
    // Taps do nothing unless the adapter was built with an Activity context.
    if (!(context instanceof Activity)) {
      return;
    }
    int position = holder.getAdapterPosition();
    // NO_POSITION means the holder is no longer tied to an item, for example during removal, so
    // the tap is ignored.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Clear the previous selection first so re-tapping the selected date keeps it selected
    items.get(selectedPosition).setSelected(false);
    items.get(position).setSelected(true);
    // The listener runs before the rebinds, with the flags already updated. Example: with 3
    // selected, tapping 7 clears 3, sets 7, rebinds both, and selectedPosition becomes 7.
    listener.onDateSelected(day);
    notifyItemChanged(selectedPosition);
    notifyItemChanged(holder.getAdapterPosition());
    selectedPosition = holder.getAdapterPosition();
  }

  private void updateSelectionStyle(boolean isSelected, @NonNull DateViewHolder holder) {
    if (isSelected) {
      holder.binding.card.setRadius(10f);
      holder.binding.card.setBackground(
          UiUtils.createRoundedDrawable(
              context,
              R.color.colorListBackground,
              0,
              20f,
              R.color.colorSelectedDateBackgroundStroke,
              2));
      holder.binding.tvDate.setBackground(
          UiUtils.createRoundedDrawable(
              context, R.color.colorSelectedDateTextBackground, 1, 15f, null, null));
      holder.binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    } else {
      // Every property set in the selected branch is reset here because holders are recycled;
      // otherwise a reused card could keep the highlight.
      holder.binding.card.setRadius(0f);
      int colorTransparent = ContextCompat.getColor(context, android.R.color.transparent);
      holder.binding.card.setBackground(null);
      holder.binding.card.setCardBackgroundColor(colorTransparent);
      holder.binding.tvDate.setBackground(null);
      holder.binding.tvDate.setTextColor(
          ContextCompat.getColor(context, R.color.colorTextDarkBlack));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface OnDateSelectedListener {
    void onDateSelected(TourDay day);
  }

  /**
   * Keeps the binding so onBindViewHolder and the styling code reach the views without lookups.
   */
  public static class DateViewHolder extends RecyclerView.ViewHolder {

    HorizontalCalendarListItemBinding binding;

    public DateViewHolder(@NonNull HorizontalCalendarListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
