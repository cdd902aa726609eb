// Stand-in for the Carbon UI library's progress dialog (not served by Maven Central): the
// platform's ProgressDialog.
package carbon.c;

import android.app.ProgressDialog;
import android.content.Context;

public class c extends ProgressDialog {
    public c(Context context) {
        super(context);
    }
}
