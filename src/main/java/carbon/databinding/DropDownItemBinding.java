package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.DropDown;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

import com.alraren.funnyjoke.R;

import java.io.Serializable;

/**
 * Binds an icon, a label on the input layout and the text of a drop-down from one item.
 */
public class DropDownItemBinding extends ViewDataBinding {


  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. Icon, input layout and drop-down come from tags at indexes 1
    // to 3, under the count of 5.
    viewIds.put(R.id.carbon_marker, 4);
  }


  public final DropDown dropDown;

  public final TextMarker marker;

  private final RelativeLayout root;

  private final ImageView icon;
  private final InputLayout inputLayout;
  /**
   * Icon and input layout are private, so callers reach only the drop-down and marker.
   */
  private carbon.component.o item;
  private long dirtyFlags = -1L;

  public DropDownItemBinding(DataBindingComponent bindingComponent,
                          View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
    this.dropDown = (DropDown) bindings[3];
    this.dropDown.setTag(null);
    this.marker = (TextMarker) bindings[4];
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.inputLayout = (InputLayout) bindings[2];
    this.inputLayout.setTag(null);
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
      // Bit 2 means rebind everything. It is inside mask 3, so the next pass writes all three
      // views.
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
      // Copying and zeroing under the lock keeps a setItem made mid-pass for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Serializable value = null;
    String labelText = null;
    String valueText = null;
    Drawable iconDrawable = null;
    carbon.component.o item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() is the label, c() the value and a() the icon drawable.
        labelText = item.b();
        value = item.c();
        iconDrawable = item.a();
      }
      // This runs even when item is null. A missing item or a null value therefore shows the text
      // "null" in the drop-down.
      valueText = String.valueOf(value);
      }

    if (pendingFlagMask != 0 ) {
      TextViewBindingAdapter.setText(dropDown, valueText);
      // A null drawable is passed through when there is no item.
      ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
      inputLayout.setLabel(labelText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable. Other ids return false, and a wrong type fails the cast.
    if (1 == variableId) {
      setItem((carbon.component.o) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(carbon.component.o item) {
    // The store comes first, then bit 1 under the lock. Example: after construction the flags are
    // 2, and this makes them 3.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
