// Stand-in for a Carbon UI library row item type (not served by Maven Central): what DropDownItemBinding reads.
// A library caller supplies the items.
package carbon.component;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public interface o {
    Drawable a();

    String b();

    Serializable c();
}
