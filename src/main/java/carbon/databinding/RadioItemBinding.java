package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.RadioButton;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import com.alraren.funnyjoke.R;

/**
 * Binds one item's text to the label of a row that also holds a radio button and a marker. Only
 * the label follows the item.
 */
public class RadioItemBinding extends ViewDataBinding {

  
  private static final IncludedLayouts includes = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // The radio button and marker are found by id. Indexes 2 and 3 must match the casts below and
    // stay under the count of 4 passed to mapBindings.
    viewIds.put(R.id.carbon_radioButton, 2);
    viewIds.put(R.id.carbon_marker, 3);
  }
  
  
  public final TextMarker marker;
  
  public final RadioButton radioButton;
  
  public final TextView label;
  
  private final RelativeLayout root;
  
  private Object item;
  private long dirtyFlags = -1L;
  
  public RadioItemBinding(DataBindingComponent bindingComponent,
    View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
      this.marker = (TextMarker) bindings[3];
      this.radioButton = (RadioButton) bindings[2];
      this.label = (TextView) bindings[1];
      // Clears the tag mapBindings used to locate the label.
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
      // Bit 2 asks for a full rebind and bit 1 marks a new item. Both fall inside the mask 3 read
      // by executeBindings.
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
        // The flags are read and cleared under the lock. A setItem arriving during binding then
        // sets a fresh bit and schedules another pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    String labelText = null;
    Object item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      // String.valueOf turns a null item into the text "null", so a null item shows that word
      // rather than an empty label.
      labelText = String.valueOf(item);
      }
		
      if (pendingFlagMask != 0 ) {
         TextViewBindingAdapter.setText(label, labelText);
      }
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted. Any other id returns false and changes nothing.
      if (1 == variableId) {
          setItem((Object) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
      
  public void setItem(Object item) {
    // On a fresh binding the flags become 2 | 1 = 3, and 3 & 3 is nonzero, so the next pass
    // rebinds.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
