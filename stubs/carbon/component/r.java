// Stand-in for a Carbon UI library row item type (not served by Maven Central): what SearchBinding reads.
// A library caller supplies the items.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface r {
    Drawable a();

    String b();

    String c();
}
