/*
 * A DatePickerDialog subclass that passes its context, listener and initial year, month and day
 * straight to the platform dialog.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class CustomerDatePickerDialog extends DatePickerDialog {

    public CustomerDatePickerDialog(Context context, OnDateSetListener listener,
                                    int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    /**
     * Only forwards to the superclass, so date changes behave exactly as in DatePickerDialog.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int month,
                              int day) {
        super.onDateChanged(view, year, month, day);
    }

}
