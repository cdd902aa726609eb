// Stand-in for the Carbon UI library's LinearLayout (not served by Maven Central): a plain
// LinearLayout whose a() makes a circular reveal of itself.
package carbon.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Animator a(int x, int y, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(this, x, y, startRadius, endRadius);
    }
}
