package callbacks;

import android.view.View;

import java.util.Date;

/**
 * Receives the date picked when Done is tapped, together with the Done button.
 */
public interface DateViewListener {
    void onDateSelected(Date date, View view);
}
