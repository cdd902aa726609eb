package carbon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import com.alraren.funnyjoke.R;

/**
 * Binds a label and an icon from one item. The marker is mapped but not bound.
 */
public class TextImageBinding extends ViewDataBinding {

  
  private static final IncludedLayouts includes = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. The icon and label come from tags at indexes 1 and 2, and
    // all indexes stay under the count of 4.
    viewIds.put(R.id.carbon_marker, 3);
  }
  
  
  public final TextMarker marker;
  
  public final TextView label;
  
  private final RelativeLayout root;
  
  private final ImageView icon;
  private carbon.component.s item;
  private long dirtyFlags = -1L;
  
  public TextImageBinding(DataBindingComponent bindingComponent,
    View root) {
    // The 0 means no observable fields, so edits inside the item appear only after setItem or
    // invalidateAll.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
      this.marker = (TextMarker) bindings[3];
      this.label = (TextView) bindings[2];
      // Clears the tag that located the label, as is also done for the root and icon.
      this.label.setTag(null);
      this.root = (RelativeLayout) bindings[0];
      this.root.setTag(null);
      this.icon = (ImageView) bindings[1];
      this.icon.setTag(null);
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
      // Bit 2 asks for a full rebind. It lies inside mask 3 like the item bit 1.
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
        // Copy and reset happen under one lock, so a flag set while binding survives to the next
        // pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    String labelText = null;
    Drawable iconDrawable = null;
    carbon.component.s item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() is the label and a() the icon. With no item both stay null and are passed on as
        // null.
        labelText = item.b();
        iconDrawable = item.a();
      }
      }
		
      if (pendingFlagMask != 0 ) {
         TextViewBindingAdapter.setText(label, labelText);
        ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
      }
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 1 is accepted. Other ids return false, and a wrong type fails the cast.
      if (1 == variableId) {
          setItem((carbon.component.s) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
      
  public void setItem(carbon.component.s item) {
    // The item is written before bit 1 is raised. Example: on a fresh binding the flags go from 2
    // to 3.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
