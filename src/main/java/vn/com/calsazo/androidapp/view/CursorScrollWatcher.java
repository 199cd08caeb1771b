package vn.com.calsazo.androidapp.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watcher of the app's input fields (kind 5 the chat input, 6 the login fields): after each
 * change the line holding the cursor is scrolled into view, so a field capped at a few lines
 * always shows what is being typed.
 */
public final class CursorScrollWatcher implements TextWatcher {
    public final int kind;
    public final EditText field;

    public CursorScrollWatcher(int kind, EditText field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (field.getLayout() != null) {
            field.bringPointIntoView(Math.max(0, field.getSelectionEnd()));
        }
    }
}
