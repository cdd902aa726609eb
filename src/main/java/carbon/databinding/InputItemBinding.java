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
 * mapped only.
 */
public class InputItemBinding extends ViewDataBinding {


  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. Indexes 0 to 3 come from tags, and all stay under the count
    // of 5.
    viewIds.put(R.id.carbon_marker, 4);
  }


  public final TextMarker marker;

  public final EditText editText;

  private final RelativeLayout root;

  private final ImageView icon;
  private final InputLayout inputLayout;
  private carbon.component.q item;
  private long dirtyFlags = -1L;

  public InputItemBinding(DataBindingComponent bindingComponent,
                       View root) {
    // The 0 means no observable fields. Changes inside the item need setItem or invalidateAll to
    // show.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
    this.marker = (TextMarker) bindings[4];
    this.editText = (EditText) bindings[3];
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
      // Replaces the initial -1 with bit 2, which is within mask 3, so the constructor's call
      // always leads to a binding pass.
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
      // Reading and clearing under the lock keeps a setItem during binding for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    String labelText = null;
    String valueText = null;
    Drawable iconDrawable = null;
    carbon.component.q item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() is the label, c() the edit text and a() the icon. All stay null without an item.
        labelText = item.b();
        valueText = item.c();
        iconDrawable = item.a();
      }
      }

    if (pendingFlagMask != 0 ) {
      // Whenever a flag is set, this overwrites the edit text with the item's value.
      TextViewBindingAdapter.setText(editText, valueText);
      ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
      inputLayout.setLabel(labelText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted. Other ids return false, and a wrong type fails the cast.
    if (1 == variableId) {
      setItem((carbon.component.q) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(carbon.component.q item) {
    // The item is stored first, then bit 1 is raised under the lock before a rebind is requested.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
