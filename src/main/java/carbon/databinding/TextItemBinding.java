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
 * Binds the label text of a row from its item. The marker is mapped but never bound.
 */
public class TextItemBinding extends ViewDataBinding {

  
  private static final IncludedLayouts includes = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. Index 2 matches its cast and fits within the count of 3
    // given to mapBindings.
    viewIds.put(R.id.carbon_marker, 2);
  }
  
  
  public final TextMarker marker;
  
  public final TextView label;
  
  private final RelativeLayout root;
  
  private carbon.component.n item;
  private long dirtyFlags = -1L;
  
  public TextItemBinding(DataBindingComponent bindingComponent,
    View root) {
    // The 0 means no observable fields are tracked. Changes inside the item reach the view only
    // through setItem or invalidateAll.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
      this.marker = (TextMarker) bindings[2];
      this.label = (TextView) bindings[1];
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
      // Replaces the initial -1 with bit 2, which is inside mask 3, so the first pass always
      // binds.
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
        // Copying then zeroing under the lock lets a concurrent setItem queue another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    String labelText = null;
    carbon.component.n item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      // A null item leaves labelText null, and null is passed to the label.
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
      // Id 1 is the only variable. A value that is not of the item type fails the cast.
      if (1 == variableId) {
          setItem((carbon.component.n) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
      
  public void setItem(carbon.component.n item) {
    this.item = item;
    synchronized(this) {
      // Bit 1 marks the item as changed. It is set before requestRebind so the scheduled pass sees
      // it.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
