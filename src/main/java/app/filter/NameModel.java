package app.filter;

import androidx.databinding.BaseObservable;
import app.util.CommonUtils;

public class NameModel extends BaseObservable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Notifies only when CommonUtils.isEqual reports the name as different.
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(70);
		}
	}

}
