/*
 * Keeps the order-summary date filter as a plain field and publishes three summaries through
 * LiveData. Callers push results in through the setters, and observers of the matching getter are
 * told of each new value. The getters return the read-only LiveData type, so only this class's
 * setters can change what observers see.
 */
package com.dalveno.generic.ui.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByOrderAmountDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;

import java.util.List;

import app.filter.QueryTwoDateFilter;

/**
 * The order summary screen's filter and the three summaries its tabs show; held by
 * OrderSummaryFragment, whose tabs read it.
 */
public class OrderSummaryViewModel extends ViewModel {

    /**
     * This is not LiveData, so changing the filter notifies no observer. Like the summaries, it
     * lasts as long as the ViewModel, which outlives a recreated fragment view.
     */
    private QueryTwoDateFilter filter;
    private final MutableLiveData<List<OrderSummaryByChemistDTO>> chemistSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<OrderSummaryByProductDTO>> productSummaries = new MutableLiveData<>();
    private final MutableLiveData<OrderSummaryByOrderAmountDTO> orderAmountSummary = new MutableLiveData<>();

    public QueryTwoDateFilter getFilter() {
        return filter;
    }

    public void setFilter(QueryTwoDateFilter filter) {
        this.filter = filter;
    }

    public LiveData<List<OrderSummaryByChemistDTO>> getChemistSummaries() {
        return chemistSummaries;
    }

    public void setChemistSummaries(List<OrderSummaryByChemistDTO> summaries) {
        // MutableLiveData.setValue must be called on the main thread and notifies active observers
        // at once. The list is stored as given, so a null list reaches observers as null.
        chemistSummaries.setValue(summaries);
    }

    public LiveData<List<OrderSummaryByProductDTO>> getProductSummaries() {
        return productSummaries;
    }

    public void setProductSummaries(List<OrderSummaryByProductDTO> summaries) {
        productSummaries.setValue(summaries);
    }

    public LiveData<OrderSummaryByOrderAmountDTO> getOrderAmountSummary() {
        return orderAmountSummary;
    }

    public void setOrderAmountSummary(OrderSummaryByOrderAmountDTO summary) {
        orderAmountSummary.setValue(summary);
    }
}
