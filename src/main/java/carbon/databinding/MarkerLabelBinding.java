package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import com.alraren.funnyjoke.R;

/**
 * Binds only the label text from the item. The marker is mapped but not bound.
 */
public class MarkerLabelBinding extends ViewDataBinding {

  
  private static final IncludedLayouts includes = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. Index 2 matches its cast and fits the count of 3 passed to
    // mapBindings.
    viewIds.put(R.id.carbon_marker, 2);
  }
  
  
  public final TextMarker marker;
  
  public final TextView label;
  
  private final RelativeLayout root;
  
  private carbon.component.n item;
  private long dirtyFlags = -1L;
  
  public MarkerLabelBinding(DataBindingComponent bindingComponent,
    View root) {
    // The 0 means no observable fields are tracked, so item changes need setItem or invalidateAll.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
      this.marker = (TextMarker) bindings[2];
      this.label = (TextView) bindings[1];
      // Clears the tag that located the label, as is also done for the root.
      this.label.setTag(null);
      this.root = (RelativeLayout) bindings[0];
      this.root.setTag(null);
    setRootTag(root);
    // rebind dirty flag
    invalidateAll();
  }
  
  /**
   * Marks all variable dirty. Note that, if a variable happens to be an object, some
   * or all of its fields might not trigger notifications such as onPropertyChanged.
   * When you have such a variable, you should always call this method to ensure a
   * full-rebind
   */
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the initial -1 with bit 2 so the first pass binds. 2 & 3 is nonzero.
      dirtyFlags = 2;
    }
    requestRebind();
  }
  
  /**
   * Does a check on dirty flags to see if there are any pending rebinds.
   * Note that this does not reflect on the variables and will not return
   * {@code true} in those cases (for example, this method might return false
   * while some of the variable fields being dirty).
   *
   * @return {@code true} if there are pending rebinds of this binding;
   *			  {@code false} otherwise.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change asks for a rebind.
    return false;
  }

  @Override
	protected void executeBindings()  {
    long dirtyFlags;
    synchronized(this) {
        // Copying and clearing under one lock keeps a concurrent setItem for another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    String labelText = null;
    carbon.component.n item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      // Without an item the label receives null.
      if (item != null ) {
        labelText = item.a();
      }
      }
		
      if (pendingFlagMask != 0 ) {
         TextViewBindingAdapter.setText(label, labelText);
      }
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 1 is handled. Other ids return false, and a wrong type fails the cast.
      if (1 == variableId) {
          setItem((carbon.component.n) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
      
  public void setItem(carbon.component.n item) {
    // The item is written before bit 1 is raised, so the scheduled pass reads the new item.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
