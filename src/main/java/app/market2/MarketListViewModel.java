/*
 * Holds an editable list of markets and publishes each change through LiveData. toggleMarket and
 * removeMarket work on latestList, the list last given to setMarketList, change it in place and
 * post it again. Markets that have a remote id are marked deleted instead of removed, and toggling
 * a market already in the list clears that mark.
 */
package app.market2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Market;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketListViewModel extends ViewModel {
    private final MutableLiveData<List<Market>> marketList = new MutableLiveData<>();
    private volatile List<Market> latestList;

    /**
     * Matches by id through CommonUtils.isEqual, not by reference. Returns -1 when the list or
     * market is null or no id matches.
     */
    private int indexOfMarket(List<Market> list, Market selectedMarket) {
        if(list != null && selectedMarket != null) {
            for (int i = 0; i < list.size(); i++) {
                Market market = list.get(i);
                if(market != null && CommonUtils.isEqual(selectedMarket.getId(), market.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * If no list was set yet, a new one is started. An entry with the same id is restored by
     * clearing its deleted flag, and the passed market object is then not added.
     */
    public void toggleMarket(Market selectedMarket) {
        List<Market> currentList = latestList;
        if(currentList == null) {
            currentList = new ArrayList<>();
        }
        int index = indexOfMarket(currentList, selectedMarket);
        if(index == -1) {
            currentList.add(selectedMarket);
        } else {
            Market market = currentList.get(index);
            market.setDeleted(null);
        }
        setMarketList(currentList);
    }

    public LiveData<List<Market>> getMarketList() {
        return marketList;
    }

    public void removeMarket(int index) {
        List<Market> currentList = latestList;
        if(currentList != null) {
            // Throws if index is outside the list. A market with a remote id stays in the list
            // flagged deleted; one without is dropped outright.
            Market market = currentList.get(index);
            if(market != null && market.getRemoteId() != null) {
                market.setDeleted(true);
            } else {
                currentList.remove(index);
            }
        }
        setMarketList(currentList);
    }

    public void setMarketList(List<Market> list) {
        // latestList is written before posting because postValue delivers later on the main
        // thread, so the edit methods read this field rather than the LiveData value.
        latestList = list;
        marketList.postValue(list);
    }
}
