package callbacks;

import android.view.View;

import java.util.Date;

/**
 * Receives a date together with the view it was bound to.
 */
public interface DateViewListener {
    void onDateBound(Date date, View view);
}
