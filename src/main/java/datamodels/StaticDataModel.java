/*
 * Holds process-wide mutable values and result codes shared by the payment screens. These include
 * two server base addresses with a mode string, session timer lengths, request and result codes,
 * and one static reference per payment screen. The timeout screen reads PAY_ACTIVITY_STACK_TOP to
 * choose which of those references to call, so the number and the filled-in reference must agree.
 * All values are plain statics with no locking, live only as long as the process, and are visible
 * to any code.
 */
package datamodels;

import android.view.MenuItem;

import com.mellalix.payment.kit.PWECouponsActivity;
import com.mellalix.payment.kit.PWECouponsDetailActivity;
import com.mellalix.payment.kit.PWECreditCardActivity;
import com.mellalix.payment.kit.PWEDebitAtmPin;
import com.mellalix.payment.kit.PWEDebitCardActivity;
import com.mellalix.payment.kit.PWEEmiActivity;
import com.mellalix.payment.kit.PWENetBankingActivity;
import com.mellalix.payment.kit.PWEPaymentOptionActivity;
import com.mellalix.payment.kit.PWEProcessPaymentActivity;
import com.mellalix.payment.kit.PWEUpiActivity;
import com.mellalix.payment.kit.PWEWalletActivity;
import com.mellalix.payment.kit.SavedCardActivity;

public class StaticDataModel {

    public static String REST_BASE_URL = "https://pay.mellalix.in";
    public static String REST_BASE_URL_TEST = "https://testpay.mellalix.in";

    public static String PAY_MODE = "test";

    public static String public_key_for_rsa = "";
    public static String private_key_for_rsa = "";

    public static int IS_APP_MINIMIZE = 0;

    public static int KEYBOARD_SETTING_HEIGHT_PX = 400;
    public static long TXN_SESSION_DEFINED_MINUTES = 15;
    /**
     * Computed once when the class loads: 15 * 60 * 1000 / 100 = 9000 ms, one hundredth of the
     * session length in milliseconds. Assigning TXN_SESSION_DEFINED_MINUTES later does not
     * recompute this value.
     */
    public static long TXN_SESSION_PROGRESS_INTERVAL = TXN_SESSION_DEFINED_MINUTES * 60 * 1000 / 100;

    public static int txnSessionStartFlag = 0;

    /**
     * Together with TXN_SESSION_REM_SECONDS, 14 minutes plus 60 seconds adds up to the 15 defined
     * session minutes.
     */
    public static int TXN_SESSION_REM_MINUTES = 14;
    public static int TXN_SESSION_REM_SECONDS = 60;

    public static int IS_SESSION_TIMEOUT_EXPIRED = 0;

    public static final int PWE_REQUEST_CODE = 100;
    public static final int COUPON_VIEW_REQUEST_CODE = 101;
    public static final int TXN_REM_TIME_REQUEST_CODE = 102;
    public static final int TXN_STOP_REM_TIMER_CODE = 0;
    public static final int TXN_STOP_PROGRESS_CODE = 105;

    public static MenuItem sessionBadge = null;

    public static final String TXN_SUCCESS_CODE = "payment_successfull";
    public static final String TXN_USER_FAILED_CODE = "user_failed";
    public static final String TXN_FAILED_CODE = "payment_failed";
    public static final String TXN_DROPPED_CODE = "dropped";
    public static final String TXN_USERCANCELLED_CODE = "user_cancelled";

    public static final String TXN_BACKPRESSED_CODE = "back_pressed";
    public static final String TXN_BANK_BACK_PRESSED_CODE = "bank_back_pressed";
    public static final String TXN_ERROR_RETRY_FAILED_CODE = "retry_fail_error";
    public static final String TXN_ERROR_SERVER_ERROR_CODE = "error_server_error";
    public static final String TXN_ERROR_NO_RETRY_CODE = "error_noretry";
    public static final String TXN_ERROR_TXN_NOT_ALLOWED_CODE = "trxn_not_allowed";

    public static final String TXN_SESSION_EXPIRED_CODE = "session_expired";
    public static final String TXN_SESSION_STARTED_CODE = "session_started";

    public static final String TXN_INVALID_INPUT_DATA_CODE = "invalid_input_data";

    public static final String TXN_TIMEOUT_CODE = "txn_session_timeout";
    public static final String TXN_SESSION_CANCELLED_CODE_TRUE = "session_expired_cancell_true";
    public static final String TXN_SESSION_CANCELLED_CODE_FALSE = "session_expired_cancell_false";


    public static final String PAYOPT_SAVED_CARD_CODE = "saved_card";
    public static final String PAYOPT_CREDITCARD_CODE = "credit_card";
    public static final String PAYOPT_DEBITCARD_CODE = "debit_card";
    public static final String PAYOPT_NETBANK_CODE = "net_bank";
    public static final String PAYOPT_WALLET_CODE = "wallet_card";
    public static final String PAYOPT_DEBIT_ATM_CODE = "debit_atm";
    public static final String PAYOPT_UPI_CODE = "upi";
    public static final String EMI_CODE = "emi";


    /**
     * One reference per payment screen, each null until assigned. TransactionTimeOutExpire calls
     * setTimoutResult on the reference selected by PAY_ACTIVITY_STACK_TOP, so the selected field
     * must hold an activity at that point.
     */
    public static PWECouponsActivity topActivityCoup = null;
    public static PWECreditCardActivity topActivityCC = null;
    public static PWEDebitCardActivity topActivityDC = null;
    public static PWENetBankingActivity topActivityNB = null;
    public static PWEPaymentOptionActivity topActivityPayOpt = null;
    public static PWEDebitAtmPin topActivityDebAtm = null;
    public static PWEWalletActivity topActivityWallet = null;
    public static PWEProcessPaymentActivity topActivityProcPay = null;

    public static PWECouponsDetailActivity topActivityCoupDet = null;
    public static SavedCardActivity topActivitySC = null;
    public static PWEUpiActivity topActivityUPI = null;
    public static PWEEmiActivity topActivityEMI = null;


    /**
     * Numbering used by TransactionTimeOutExpire: 0 coupons, 1 credit card, 2 debit card, 3 net
     * banking, 4 payment options, 5 debit ATM PIN, 6 wallet, 7 process payment, 8 coupon details,
     * 9 saved card, 10 UPI, 11 EMI. The starting value 0 selects the coupons screen.
     */
    public static int PAY_ACTIVITY_STACK_TOP = 0;
}
