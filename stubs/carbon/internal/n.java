// Stand-in for the Carbon UI library's empty TextWatcher (not served by Maven Central): all three
// methods do nothing, for callers to override.
package carbon.internal;

import android.text.Editable;
import android.text.TextWatcher;

public class n implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
