// Stand-in for the Carbon UI library's TextMarker (not served by Maven Central): a plain view.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextMarker extends android.view.View {
    public TextMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
