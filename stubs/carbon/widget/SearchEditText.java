// Stand-in for the Carbon UI library's SearchEditText (not served by Maven Central): a plain EditText.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchEditText extends EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
