/*
 * Holds the state of an order detail screen: a LiveData carrying the selected order DTO, and a
 * plain int position beside it that observers are not notified about.
 */
package app.ixtebex;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.IxteBexDTO;

public class IxteBexDetailViewModel extends AndroidViewModel {
  private final MutableLiveData<IxteBexDTO> order;
  private int position;

  public IxteBexDetailViewModel(Application application) {
    super(application);
    order = new MutableLiveData<>();
  }

  // region getter and setter
  public LiveData<IxteBexDTO> getOrder() {
    return order;
  }

  public int getPosition() {
    return position;
  }

  public void setOrder(IxteBexDTO value) {
    // setValue dispatches synchronously, so this must be called on the main thread.
    order.setValue(value);
  }

  public void setPosition(int position) {
    this.position = position;
  }
  // endregion getter and setter

}
