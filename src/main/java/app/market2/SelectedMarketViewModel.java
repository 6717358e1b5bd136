/*
 * Keeps one selected Market as a plain field that outlives configuration changes; callers read it
 * on demand, since nothing observes it.
 */
package app.market2;

import androidx.lifecycle.ViewModel;

import model.Market;

public class SelectedMarketViewModel extends ViewModel {
    private Market selectedMarket;

    public Market getSelectedMarket() {
        return selectedMarket;
    }

    public void setSelectedMarket(Market selectedMarket) {
        this.selectedMarket = selectedMarket;
    }
}
