// Stand-in for the Carbon UI library's Toolbar (not served by Maven Central): a plain AppCompat Toolbar.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.support.v7.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
