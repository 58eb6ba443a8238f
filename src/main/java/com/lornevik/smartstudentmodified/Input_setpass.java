package com.lornevik.smartstudentmodified;

import com.lornevik.smartstudentmodified.login.InputParamerForgotPass;

/**
 * Request body of Version6/update_password.php (setpass): the same keys as the password reset's
 * login.InputParamerForgotPass.
 */
public class Input_setpass extends InputParamerForgotPass {
}
