// Stand-in for the Carbon UI library's InputLayout (not served by Maven Central): a vertical
// layout whose first child is a label above the field that it holds.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InputLayout extends android.widget.LinearLayout {
    private final android.widget.TextView label;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new android.widget.TextView(context);
        addView(label);
    }

    public void setLabel(String text) {
        label.setText(text);
    }
}
