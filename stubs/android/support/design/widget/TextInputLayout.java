/*
 * Stand-in for the Android design support library's TextInputLayout (Google's repository is not
 * reachable here): a vertical layout around one EditText, whose error shows through that
 * EditText's own setError; an empty error clears it.
 */
package android.support.design.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    private boolean errorEnabled;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
    }

    public void setError(CharSequence error) {
        EditText editText = (EditText) getChildAt(0);
        // Unlike the library, the error goes to EditText.setError.
        editText.setError(errorEnabled && !TextUtils.isEmpty(error) ? error : null);
    }
}
