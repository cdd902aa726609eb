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
 * Binds a title, a subtitle, a label and an icon from one item. Three markers are mapped but not
 * bound.
 */
public class MultiMarkerBinding extends ViewDataBinding {

  
  private static final IncludedLayouts includes = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // The three markers are found by id at indexes 5, 6 and 7. Each must match its cast and stay
    // under the count of 8.
    viewIds.put(R.id.carbon_marker, 5);
    viewIds.put(R.id.carbon_marker2, 6);
    viewIds.put(R.id.carbon_marker3, 7);
  }
  
  
  public final TextView label;
  
  public final TextMarker marker;
  
  public final TextMarker marker2;
  
  public final TextMarker marker3;
  
  public final TextView subtitle;
  
  public final TextView title;
  
  private final RelativeLayout root;
  
  /**
   * The icon is private, so callers reach it only through the bound item.
   */
  private final ImageView icon;
  private carbon.component.t item;
  private long dirtyFlags = -1L;
  
  public MultiMarkerBinding(DataBindingComponent bindingComponent,
    View root) {
    super(bindingComponent, root, 0);
    // Indexes 0 to 4 come from tags on the root, icon, title, subtitle and label.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
      this.label = (TextView) bindings[4];
      this.label.setTag(null);
      this.marker = (TextMarker) bindings[5];
      this.marker2 = (TextMarker) bindings[6];
      this.marker3 = (TextMarker) bindings[7];
      this.subtitle = (TextView) bindings[3];
      this.subtitle.setTag(null);
      this.title = (TextView) bindings[2];
      this.title.setTag(null);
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
      // Bit 2 forces every view to be rewritten on the next pass.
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
        // Reading and zeroing under the lock keeps a setItem made mid-pass for a later pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    String subtitleText = null;
    String titleText = null;
    String labelText = null;
    Drawable iconDrawable = null;
    carbon.component.t item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      // With a null item all four values stay null and are passed on that way.
      if (item != null ) {
        // The getter order is not the view order: c() is the subtitle, b() the title, d() the
        // label and a() the icon.
        subtitleText = item.c();
        titleText = item.b();
        labelText = item.d();
        iconDrawable = item.a();
      }
      }
		
      if (pendingFlagMask != 0 ) {
         TextViewBindingAdapter.setText(label, labelText);
         TextViewBindingAdapter.setText(subtitle, subtitleText);
         TextViewBindingAdapter.setText(title, titleText);
        ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
      }
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 1 is the only variable. Other ids return false, and a wrong type fails the cast.
      if (1 == variableId) {
          setItem((carbon.component.t) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
      
  public void setItem(carbon.component.t item) {
    // The item is stored, then bit 1 is raised under the lock. Example: flags 2 | 1 = 3, and 3 & 3
    // is nonzero.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
