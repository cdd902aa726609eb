package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.CheckBox;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import com.alraren.funnyjoke.R;

/**
 * Binds a check box state and a label from one item. The marker is mapped but not bound.
 */
public class CheckItemBinding extends ViewDataBinding {


  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. The check box, label and root come from tags at indexes 1, 2
    // and 0, and all must stay under the count of 4.
    viewIds.put(R.id.carbon_marker, 3);
  }


  public final CheckBox checkBox;

  public final TextView label;

  public final TextMarker marker;

  private final RelativeLayout root;

  private carbon.component.f item;
  private long dirtyFlags = -1L;

  public CheckItemBinding(DataBindingComponent bindingComponent,
                       View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
    this.checkBox = (CheckBox) bindings[1];
    // Clears the tag that located the check box, as is done for the label and root.
    this.checkBox.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    this.marker = (TextMarker) bindings[3];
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
      // Bit 2 forces a full rebind. With a fresh item the flags reach 3, and 3 & 3 is nonzero.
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
      // Reading and clearing under one lock keeps a flag set during binding for the following
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    String labelText = null;
    // With a null item the box is unchecked and the label gets null.
    boolean checked = false;
    carbon.component.f item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() feeds the label and a() the checked state.
        labelText = item.b();
        checked = item.a();
      }
      }

    if (pendingFlagMask != 0 ) {
      checkBox.setChecked(checked);
      TextViewBindingAdapter.setText(label, labelText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled. Other ids return false, and a wrong type fails the cast.
    if (1 == variableId) {
      setItem((carbon.component.f) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(carbon.component.f item) {
    // The item is stored before the flag is raised, so the pass that the flag schedules reads it.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
