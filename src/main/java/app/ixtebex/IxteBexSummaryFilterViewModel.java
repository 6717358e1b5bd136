/*
 * Dialog-scoped holder of the working OfferModel that the summary filter dialog edits and passes
 * to IxteBexSummaryViewModel on Apply.
 */
package app.ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.OfferModel;
import app.util.SingleLiveEvent;

/** 视图模型： 用于选择搜索条件 */
public class IxteBexSummaryFilterViewModel extends ViewModel {
  /** 已选 */
  private final SingleLiveEvent<OfferModel> selection = new SingleLiveEvent<>();

  public LiveData<OfferModel> getSelection() {
    return selection;
  }

  public void setSelection(OfferModel offerModel) {
    selection.setValue(offerModel);
  }
}
