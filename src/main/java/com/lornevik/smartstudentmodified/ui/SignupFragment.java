/*
 * Collects sign-up details and drives a two-step flow: validate a school id, then register.
 * onCreateView binds every field and creates SignUpFragmentController with the fragment and root
 * view. The controller becomes the click listener for Register, Validate and the close icon. The
 * public methods carry the outcomes back. showValidationmessage locks or unlocks the school id,
 * enterSchoolId flags missing input, showRegsuccesmessage ends the screen or keeps the form, and
 * showClearAllField resets everything including the lock. The enabled state of schoolId and
 * validate is the state that links these steps.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ui.controller.SignUpFragmentController;

/**
 * Quick sign-up screen (MainActivity, ACTIVITY_NAME "SIGNUP"): name, email, password, phone with
 * country code and a school id that must be validated first. A valid school id locks its field,
 * which is what lets SignUpFragmentController register. All show* methods may be called from a
 * background thread and post to the UI thread.
 */
public class SignupFragment extends Fragment {

    private View _view;
    private SignUpFragmentController _signUpController;
    private RelativeLayout _rlProgressview;
    /**
     * Cleared together in showClearAllField; schoolId also carries the error text and enabled flag
     * set by the validation methods.
     */
    private EditText etxt_firstname, etxt_lastname, etxt_email, etxt_password, etxt_phone, schoolId;
    /**
     * validate is disabled together with schoolId once an id is accepted, and re-enabled on
     * rejection or reset.
     */
    private Button btn_quick_reg, validate;
    private ImageView img_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_signup, container, false);
        _initUI();
        // Created after _initUI and before _registerUIListeners, which passes it to three
        // setOnClickListener calls; if it were built later, those calls would get null.
        _signUpController = new SignUpFragmentController(this, _view);
        _registerUIListeners();
        return _view;
    }

    private void _initUI() {
        _rlProgressview = (RelativeLayout) _view.findViewById(R.id.rel_progrssview);
        etxt_firstname = (EditText) _view.findViewById(R.id.etxt_fname_Quick_reg);
        etxt_lastname = (EditText) _view.findViewById(R.id.etxt_lname_Quick_reg);
        etxt_email = (EditText) _view.findViewById(R.id.etxt_email_adress_Quick_reg);
        etxt_password = (EditText) _view.findViewById(R.id.etxt_password_Quick_reg);
        etxt_phone = (EditText) _view.findViewById(R.id.etxt_phone_number_Quik_reg);
        schoolId = (EditText) _view.findViewById(R.id.schoolId);
        btn_quick_reg = (Button) _view.findViewById(R.id.btn_Quick_reg);
        validate = (Button) _view.findViewById(R.id.validate);
        img_close = (ImageView) _view.findViewById(R.id.img_close_sign_up);
    }

    private void _registerUIListeners() {
        btn_quick_reg.setOnClickListener(_signUpController);
        validate.setOnClickListener(_signUpController);
        img_close.setOnClickListener(_signUpController);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean the controller is closed at most once.
        if (_signUpController != null) {
            _signUpController.close();
            _signUpController = null;
        }
    }

    /**
     * true: Validate was tapped with no school id; false: Register was tapped before the school id
     * was validated.
     */
    public void enterSchoolId(final boolean isEmpty) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setError shows the message on the field, and requestFocus moves the cursor there
                // so the id can be typed.
                if (isEmpty) {
                    schoolId.setError(getString(R.string.login_signup_enter_school_id));
                    schoolId.requestFocus();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.login_signup_validate_school_id_first), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE takes the progress layout out of the layout entirely when hidden.
                _rlProgressview.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void showNetworkMessage(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Connected shows a short toast, disconnected a long one.
                if (visibility) {
                    Toast.makeText(getActivity(), getString(R.string.network_available), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * true: the account was made; a dialog says so and its OK button closes the screen, back to
     * login. false: registration failed; a toast says so and the form stays filled.
     */
    public void showRegsuccesmessage(final boolean isRegistered) {
        // Checked before posting and again inside the Runnable, since the fragment can lose its
        // activity between the two.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // setCancelable(false) leaves OK as the only way out of the dialog, and OK
                // finishes the hosting activity.
                if (isRegistered) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(getString(R.string.login_signup_success))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The activity may be gone by the time OK is tapped, so it is
                                    // checked again before finish().
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.login_signup_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Empties the form and unlocks the school id for a new validation. */
    public void showClearAllField(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A false value does nothing. A true value also re-enables the school id and
                // validate, so a new id has to pass Validate before registering.
                if (visibility) {
                    etxt_firstname.setText("");
                    etxt_lastname.setText("");
                    etxt_email.setText("");
                    etxt_password.setText("");
                    etxt_phone.setText("");
                    schoolId.setText("");
                    schoolId.setEnabled(true);
                    validate.setEnabled(true);
                }
            }
        });
    }

    /**
     * true: the school id is known; its field and the Validate button are disabled, which is the
     * state the controller registers in. false: the id is unknown and stays editable.
     */
    public void showValidationmessage(final boolean isValid) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isValid) {
                    // Clears any earlier invalid-id error before locking the field.
                    schoolId.setError(null);
                    schoolId.setEnabled(false);
                    validate.setEnabled(false);
                    Toast.makeText(getActivity(), getString(R.string.login_signup_school_id_valid), Toast.LENGTH_SHORT).show();
                } else {
                    // Left enabled so the id can be corrected and Validate tapped again.
                    schoolId.setEnabled(true);
                    validate.setEnabled(true);
                    schoolId.setError(getString(R.string.login_signup_school_id_invalid));
                    Toast.makeText(getActivity(), getString(R.string.login_signup_school_id_invalid), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Short toast with the R.string.BadRequest text.
                Toast.makeText(getActivity(), getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
