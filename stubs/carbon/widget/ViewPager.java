// Stand-in for the Carbon UI library's ViewPager (not served by Maven Central): a plain ViewPager.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
