package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.EditText;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

import com.alraren.funnyjoke.R;

/**
 * Binds an icon, an input layout label and the edit text's contents from one item. The marker is
 * mapped but not bound.
 */
public class EditItemBinding extends ViewDataBinding {


  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. The others come from tags at indexes 0 to 3, all below the
    // count of 5.
    viewIds.put(R.id.carbon_marker, 4);
  }


  public final TextMarker marker;

  public final EditText editText;

  private final RelativeLayout root;

  private final ImageView icon;
  private final InputLayout inputLayout;
  private carbon.component.p item;
  private long dirtyFlags = -1L;

  public EditItemBinding(DataBindingComponent bindingComponent,
                       View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
    this.marker = (TextMarker) bindings[4];
    this.editText = (EditText) bindings[3];
    // Clears the tag that located the edit text, as is also done for the root, icon and input
    // layout.
    this.editText.setTag(null);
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
      // Bit 2 forces a full rebind regardless of whether the item changed.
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
      // The flags are taken and zeroed atomically, so a flag set during the pass is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    String labelText = null;
    String valueText = null;
    Drawable iconDrawable = null;
    carbon.component.p item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() is the label, c() the edit text and a() the icon. A null item leaves all three null.
        labelText = item.b();
        valueText = item.c();
        iconDrawable = item.a();
      }
      }

    if (pendingFlagMask != 0 ) {
      // Each pass that sees a flag rewrites the edit text from the item, replacing whatever the
      // field held.
      TextViewBindingAdapter.setText(editText, valueText);
      ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
      inputLayout.setLabel(labelText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable. Other ids return false, and a wrong type fails the cast.
    if (1 == variableId) {
      setItem((carbon.component.p) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(carbon.component.p item) {
    // The item is written before bit 1 is raised, so the pass that follows reads the new item.
    // Example: flags 2 | 1 = 3.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
