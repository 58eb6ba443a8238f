/*
 * Moves keyboard focus across four single-character OTP boxes. One watcher is attached to each
 * box, and after every edit it checks which box it belongs to and how long that box's text now is.
 * It steps forward on one character and back on empty.
 */
package com.lornevik.smartstudentmodified.SendOTP;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lornevik.smartstudentmodified.R;

/**
 * This class is used to navigate on different OTP box
 */

public class GenericTextWatcher implements TextWatcher {
    /**
     * The box this watcher is attached to; its ID picks the switch branch.
     */
    private View view;

    /**
     * The four boxes in order: indices 0 to 3 must match otp_edit_box1 to otp_edit_box4.
     */
    private final EditText[] editText;

    public GenericTextWatcher(View view, EditText[] editText) {
        this.editText = editText;
        this.view = view;
    }

    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Example: typing "7" into box 2 gives length 1, so focus moves to editText[2]; deleting
        // it gives length 0, so focus returns to editText[0]. Two or more characters, as from a
        // paste, match no branch, and focus stays put.
        switch (view.getId()) {
            case R.id.otp_edit_box1:
                if (text.length() == 1)
                    editText[1].requestFocus();
                break;
            case R.id.otp_edit_box2:
                if (text.length() == 1)
                    editText[2].requestFocus();
                else if (text.length() == 0)
                    editText[0].requestFocus();
                break;
            case R.id.otp_edit_box3:
                if (text.length() == 1)
                    editText[3].requestFocus();
                else if (text.length() == 0)
                    editText[1].requestFocus();
                break;
            case R.id.otp_edit_box4:
                if (text.length() == 0)
                    editText[2].requestFocus();
                break;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
