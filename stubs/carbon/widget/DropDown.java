// Stand-in for the Carbon UI library's DropDown (not served by Maven Central): a TextView whose text the binding sets.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDown extends TextView {
    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
