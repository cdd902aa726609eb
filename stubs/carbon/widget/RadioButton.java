// Stand-in for the Carbon UI library's RadioButton (not served by Maven Central): a plain RadioButton.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RadioButton extends android.widget.RadioButton {
    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
