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
import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

import com.alraren.funnyjoke.R;

/**
 * Binds an icon and a search field's text and hint from one item. The marker is mapped but not
 * bound.
 */
public class SearchBinding extends ViewDataBinding {


  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only the marker is found by id. The icon and search field come from tags at indexes 1 and 2,
    // under the count of 4.
    viewIds.put(R.id.carbon_marker, 3);
  }


  public final TextMarker marker;

  public final SearchEditText searchEditText;

  private final RelativeLayout root;

  private final ImageView icon;
  private carbon.component.r item;
  private long dirtyFlags = -1L;

  public SearchBinding(DataBindingComponent bindingComponent,
                    View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
    this.marker = (TextMarker) bindings[3];
    this.searchEditText = (SearchEditText) bindings[2];
    // Clears the tag that located the search field, as is also done for the root and icon.
    this.searchEditText.setTag(null);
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
      // Bit 2 forces a full rebind. With a pending item the flags are 3, and 3 & 3 is nonzero.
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
      // Taking and zeroing the flags together keeps a setItem made during binding for another
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    String queryText = null;
    String hintText = null;
    Drawable iconDrawable = null;
    carbon.component.r item = this.item;

    long pendingFlagMask = dirtyFlags & 3;


    if (pendingFlagMask != 0 ) {
      if (item != null ) {
        // b() is the query text, c() the hint and a() the icon. A null item leaves all three null.
        queryText = item.b();
        hintText = item.c();
        iconDrawable = item.a();
      }
      }

    if (pendingFlagMask != 0 ) {
      // Both the hint and the text are written on every flagged pass, so a text typed into the
      // field is replaced by the item's value.
      searchEditText.setHint(hintText);
      TextViewBindingAdapter.setText(searchEditText, queryText);
      ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable. Other ids return false, and a wrong type fails the cast.
    if (1 == variableId) {
      setItem((carbon.component.r) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(carbon.component.r item) {
    // The store precedes the flag, so the pass that requestRebind schedules sees this item.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
