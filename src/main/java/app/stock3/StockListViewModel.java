/*
 * Holds the stock list as LiveData. setStocks posts a list and also keeps it in latestStocks, and
 * updateStocks merges new stocks into that kept list, so a merge sees a list even before it is
 * delivered. clearStocks sets null, so the next merge starts from null.
 */
package app.stock3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.StockDTO;

import java.util.List;

public class StockListViewModel extends ViewModel {

    private final MutableLiveData<List<StockDTO>> stocks = new MutableLiveData<>();

    private List<StockDTO> latestStocks;

    public synchronized void updateStocks(List<StockDTO> stocks) {
        setStocks(CommonUtils.mergeLists(latestStocks, stocks));
    }

    public MutableLiveData<List<StockDTO>> getStocks() {
        return stocks;
    }

    public void clearStocks() {
        setStocks(null);
    }

    public synchronized void setStocks(List<StockDTO> stocks) {
        latestStocks = stocks;
        this.stocks.postValue(stocks);
    }
}
