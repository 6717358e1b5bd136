/*
 * Binds a visit form to a VisitFormViewModel. A scroll view holds a card and a container that
 * includes chemist, site and spinner layouts, plus a note field bound in both directions. The view
 * model's LiveData and note field and the three included bindings are tracked as local fields 0 to
 * 6, and any change sets a dirty bit. executeBindings re-reads only the values whose bits are set,
 * then executes the included bindings. The source type picks whether the chemist or site layout
 * shows, and the loaded flag swaps the card for the container.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapter.BindingAdapters;
import app.entity.Customer;
import app.entity.SiteEntity;
import app.visit.VisitFormViewModel;

import com.google.android.material.textfield.TextInputEditText;

public class ChemistVisitBinding extends ViewDataBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private final CardView cardView;
    private final LinearLayout containerLayout;
    /**
     * Pushes edited note text back into the view model; it is attached to etNote only on a full
     * rebind.
     */
    private InverseBindingListener textWatcherListener;
    /**
     * Bits: 1 chemist detail, 2 note, 4 local field 2, 8 local field 3, 0x10 spinner binding, 0x20
     * site detail, 0x40 loaded, 0x80 view model, 0x100 full rebind.
     */
    private long dirtyFlags;

    static {
        // Eleven binding slots; slot 2, the container, hosts three included layouts that land in
        // slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"chemist_layout", "site_layout", "spinner_layout"}, new int[]{4, 5, 6}, new int[]{com.dalveno.seliconPlus.dblPharma.R.layout.chemist_layout, com.dalveno.seliconPlus.dblPharma.R.layout.site_layout, com.dalveno.seliconPlus.dblPharma.R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have only an id, not a binding tag, are mapped to slots 7 to 10.
        sViewsWithIds.put(com.dalveno.seliconPlus.dblPharma.R.id.iv_start, 7);
        sViewsWithIds.put(com.dalveno.seliconPlus.dblPharma.R.id.chronometer, 8);
        sViewsWithIds.put(com.dalveno.seliconPlus.dblPharma.R.id.ll_field, 9);
        sViewsWithIds.put(com.dalveno.seliconPlus.dblPharma.R.id.btn_submit, 10);
    }

    public ChemistVisitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChemistVisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 matches the ids 0 to 6 that onFieldChange handles.
        super(bindingComponent, root, 7, (Button) bindings[10], (ChemistLayoutBinding) bindings[4], (Chronometer) bindings[8], (TextInputEditText) bindings[3], (ImageView) bindings[7], (LinearLayout) bindings[9], (SiteLayoutBinding) bindings[5], (SpinnerLayoutBinding) bindings[6]);
        this.textWatcherListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text and writes it into the note field, doing nothing if
                // either the view model or its field is null.
                String s = TextViewBindingAdapter.getTextString(ChemistVisitBinding.this.etNote);
                VisitFormViewModel viewModel = ChemistVisitBinding.this.viewModel;
                boolean hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    ObservableField<String> noteField = viewModel.getNote();
                    boolean hasNote = (noteField != null);
                    if (hasNote) {
                        noteField.set(s);
                    }
                }
            }
        };
        this.dirtyFlags = -1;
        // Makes this binding the container of the included binding, so the included binding's
        // rebind requests go through this one.
        setContainedBinding(this.layoutChemist);
        this.etNote.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        setContainedBinding(this.layoutSite);
        setContainedBinding(this.layoutSpinner);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSiteModel(ChemistLayoutBinding model, int fieldId) {
        // Only fieldId 0 marks this binding dirty; a change reported under any other id returns
        // false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChemistModel(SiteLayoutBinding model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchResult(LiveData<Customer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchText(ObservableField<String> observableText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatus(LiveData<SiteEntity> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSpinnerModel(SpinnerLayoutBinding model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slots 0, 1, 5 and 6 are the LiveData and field registered in executeBindings; slots 2, 3
        // and 4 carry the included bindings, as the casts show.
        switch (localFieldId) {
            case 0:
                return onChangeSearchResult((LiveData) obj, fieldId);
            case 1:
                return onChangeSearchText((ObservableField) obj, fieldId);
            case 2:
                return onChangeChemistModel((SiteLayoutBinding) obj, fieldId);
            case 3:
                return onChangeSiteModel((ChemistLayoutBinding) obj, fieldId);
            case 4:
                return onChangeSpinnerModel((SpinnerLayoutBinding) obj, fieldId);
            case 5:
                return onChangeStatus((LiveData) obj, fieldId);
            case 6:
                return onChangeLoading((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that LiveData in the included layouts is observed under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutChemist.setLifecycleOwner(lifecycleOwner);
        this.layoutSite.setLifecycleOwner(lifecycleOwner);
        this.layoutSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(VisitFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is part of every read mask in executeBindings, so a new view model makes each
            // of its values be re-read and re-registered.
            this.dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Customer chemistDetail = null;
        String note = null;
        boolean chemistVisible = false;
        boolean siteVisible = false;
        SiteEntity siteDetail = null;
        boolean cardVisible = false;
        Boolean loaded = null;
        VisitFormViewModel viewModel = this.viewModel;
        // 0x1E3 is the union of the masks below; when only included bindings changed (bits 4, 8
        // and 0x10), no view-model value is read.
        if ((dirtyFlags & 0x1E3) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                LiveData<Customer> chemistDetailData = viewModel != null ? viewModel.getChemistDetail() : null;
                // Re-registers slot 0 on the current LiveData, dropping any earlier one, so a
                // swapped view model stops feeding old values; passing null unregisters.
                updateLiveDataRegistration(0, chemistDetailData);
                chemistDetail = chemistDetailData != null ? chemistDetailData.getValue() : null;
            }
            if ((dirtyFlags & 0x182) != 0) {
                ObservableField<String> noteField = viewModel != null ? viewModel.getNote() : null;
                updateRegistration(1, noteField);
                note = noteField != null ? noteField.get() : null;
            }
            if ((dirtyFlags & 0x180) != 0) {
                // Example: source type 1 shows only the chemist layout and 2 shows only the site
                // layout; 0 from a null view model, or any other value, hides both.
                int sourceType = viewModel != null ? viewModel.getSourceType() : 0;
                chemistVisible = (sourceType == 1);
                siteVisible = (sourceType == 2);
            }
            if ((dirtyFlags & 0x1A0) != 0) {
                LiveData<SiteEntity> siteDetailData = viewModel != null ? viewModel.getSiteDetail() : null;
                updateLiveDataRegistration(5, siteDetailData);
                siteDetail = siteDetailData != null ? siteDetailData.getValue() : null;
            }
            if ((dirtyFlags & 0x1C0) != 0) {
                LiveData<Boolean> loadedData = viewModel != null ? viewModel.getLoaded() : null;
                updateLiveDataRegistration(6, loadedData);
                loaded = loadedData != null ? loadedData.getValue() : null;
                // safeUnbox turns null into false, so the card stays visible until loaded becomes
                // true; with loaded null the card shows and the container receives null.
                cardVisible = !ViewDataBinding.safeUnbox(loaded);
            }
        }
        if ((dirtyFlags & 0x180) != 0) {
            BindingAdapters.setVisible(this.layoutChemist.getRoot(), chemistVisible);
            BindingAdapters.setVisible(this.layoutSite.getRoot(), siteVisible);
        }
        if ((dirtyFlags & 0x181) != 0) {
            this.layoutChemist.setCustomer(chemistDetail);
        }
        if ((dirtyFlags & 0x182) != 0) {
            TextViewBindingAdapter.setText(this.etNote, note);
        }
        // 0x100 is set only by invalidateAll, so the text watcher and spinner title are applied
        // once per full rebind, not on each change.
        if ((dirtyFlags & 0x100) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etNote, null, null, null, this.textWatcherListener);
            this.layoutSpinner.setTitle(getRoot().getResources().getString(com.dalveno.seliconPlus.dblPharma.R.string.visit_type));
        }
        if ((dirtyFlags & 0x1C0) != 0) {
            BindingAdapters.setVisible(this.cardView, cardVisible);
            BindingAdapters.setVisible(this.containerLayout, loaded);
        }
        if ((dirtyFlags & 0x1A0) != 0) {
            this.layoutSite.setSite(siteDetail);
        }
        // Included bindings run on every pass regardless of the bits, so their own pending changes
        // are flushed together with this one.
        executeBindingsOn(this.layoutChemist);
        executeBindingsOn(this.layoutSite);
        executeBindingsOn(this.layoutSpinner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The form counts as pending if its own mask or any included binding still has work.
        if (this.layoutChemist.hasPendingBindings()) {
            return true;
        }
        if (this.layoutSite.hasPendingBindings()) {
            return true;
        }
        if (this.layoutSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind here also invalidates all three included layouts before scheduling the
            // pass.
            this.dirtyFlags = 0x100;
        }
        this.layoutChemist.invalidateAll();
        this.layoutSite.invalidateAll();
        this.layoutSpinner.invalidateAll();
        requestRebind();
    }
}
