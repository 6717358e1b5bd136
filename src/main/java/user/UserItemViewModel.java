package user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.UserDTO;

/**
 * Holds the user shown on the profile screen (UserProfileBinding reads user).
 */
public class UserItemViewModel extends ViewModel {
    private MutableLiveData<UserDTO> user = new MutableLiveData<>();

    public LiveData<UserDTO> getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user.setValue(user);
    }
}
