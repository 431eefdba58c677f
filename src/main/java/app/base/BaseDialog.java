package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A plain dialog whose subclass sets its content and window up in one hook, called from onCreate
 * with the dialog's window.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(savedInstanceState, getWindow());
    }

    /** Sets the content view and the window's size, gravity and background. */
    public abstract void setup(Bundle savedInstanceState, Window window);
}
