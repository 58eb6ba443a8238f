package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.table;

/**
 * Endpoints of the backend stand-in for the payment kit's payment server (billing, which cannot be
 * had here), asked on the kit's hosts testpay.mellalix.in and pay.mellalix.in under webservice/,
 * with form posts (clientRequestsApi.RetroAPI). Opening a transaction checks the merchant's key
 * and the hash signed with the merchant's salt (seed pay_merchants: the key and salt the app
 * gives); paying answers unpaid, unless a test has called {@link #answerPaid(boolean)}; a
 * transaction is paid, failed or cancelled once. Saved cards belong to the payer's e-mail.
 */
public final class PaymentEndpoints {
    /** The server's RSA key pair: the public half goes to the kit, which encrypts saved-card CVVs. */
    private static KeyPair rsa;
    /** Set only by {@link #answerPaid(boolean)}; cleared by StubServer.start(). */
    private static volatile boolean paidAnswer;

    private PaymentEndpoints() {
    }

    /**
     * Test hook (tests only): from now until the next StubServer.start(), payments answer paid
     * (true) or unpaid (false, the default).
     */
    public static void answerPaid(boolean paid) {
        paidAnswer = paid;
    }

    static void register() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            rsa = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        StubServer.register("webservice/initiatePayment", PaymentEndpoints::initiate);
        StubServer.register("webservice/processPayment", PaymentEndpoints::pay);
        StubServer.register("webservice/userCancelRequest", PaymentEndpoints::cancel);
        StubServer.register("webservice/deleteSavedCard", request -> {
            JSONObject txn = find("pay_transactions", "access_key", request.optString("access_key"));
            int at = txn == null ? -1 : savedCard(txn.optString("email"), request.optString("card_id"));
            if (at >= 0)
                table("pay_saved_cards").remove(at);
            return new JSONObject().put("status", at >= 0);
        });
    }

    private static JSONObject initiate(JSONObject request) throws JSONException {
        JSONObject merchant = find("pay_merchants", "key", request.optString("key"));
        if (merchant == null)
            return refused("Invalid merchant key.");
        StringBuilder signed = new StringBuilder();
        for (String name : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email",
                "udf1", "udf2", "udf3", "udf4", "udf5"})
            signed.append(request.optString(name)).append('|');
        if (!sha512(signed + merchant.getString("salt")).equals(request.optString("hash")))
            return refused("Invalid hash: the request is not signed with the merchant's salt.");
        double amount;
        try {
            amount = Double.parseDouble(request.optString("amount"));
        } catch (NumberFormatException e) {
            return refused("Invalid amount.");
        }
        if (!(amount > 0))
            return refused("Invalid amount.");

        String accessKey = UUID.randomUUID().toString().replace("-", "");
        table("pay_transactions").put(new JSONObject()
                .put("access_key", accessKey).put("merchant_key", merchant.getString("key"))
                .put("txnid", request.optString("txnid")).put("amount", request.optString("amount"))
                .put("productinfo", request.optString("productinfo")).put("firstname", request.optString("firstname"))
                .put("email", request.optString("email")).put("phone", request.optString("phone"))
                .put("status", "initiated"));

        JSONArray cards = new JSONArray();
        JSONArray saved = table("pay_saved_cards");
        for (int i = 0; i < saved.length(); i++) {
            JSONObject card = saved.getJSONObject(i);
            if (card.optString("email").equalsIgnoreCase(request.optString("email")))
                cards.put(new JSONObject().put("saved_card_id", card.getInt("saved_card_id"))
                        .put("saved_card_number", card.getString("saved_card_number"))
                        .put("card_type", card.getString("card_type")));
        }
        return new JSONObject().put("status", 1).put("access_key", accessKey)
                .put("merchant_name", merchant.getString("merchant_name"))
                .put("payment_modes", merchant.getJSONObject("payment_modes"))
                .put("is_cancel_reason_enabled", merchant.optInt("is_cancel_reason_enabled"))
                .put("cancel_reasons", merchant.optJSONArray("cancel_reasons"))
                .put("is_customer_surcharge", merchant.optInt("is_customer_surcharge"))
                .put("customer_surcharge_details", merchant.optJSONObject("customer_surcharge_details"))
                .put("saved_cards", cards)
                .put("bank_codes", table("pay_bank_codes"))
                .put("rsa_public_key", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
    }

    private static JSONObject pay(JSONObject request) throws JSONException {
        JSONObject txn = find("pay_transactions", "access_key", request.optString("access_key"));
        if (txn == null)
            return verdict("not_allowed", null, "No such transaction.");
        if (!txn.optString("status").equals("initiated"))
            return verdict("not_allowed", txn, "The transaction is already " + txn.optString("status") + ".");
        String option = request.optString("paymentoption");
        String refusal = null;
        if (option.equals("cashcardview")) {
            JSONObject wallet = find("pay_bank_codes", "bank_id", request.optString("bankname"));
            if (wallet == null || !wallet.optString("category").equals("Cash Card"))
                refusal = "Unknown wallet.";
            else
                txn.put("paid_with", wallet.getString("bank_name"));
        } else if (option.equals("savedcardview")) {
            int at = savedCard(txn.optString("email"), request.optString("card_id"));
            String cvv = decrypt(request.optString("saved_card_cvv"));
            if (at < 0)
                refusal = "Unknown saved card.";
            else if (request.optString("iscvv").equals("off") && (cvv == null || !cvv.matches("[0-9]{3,4}")))
                refusal = "Invalid CVV.";
            else
                txn.put("paid_with", table("pay_saved_cards").getJSONObject(at).getString("saved_card_number"));
        } else {
            refusal = "Payment option not supported.";
        }
        txn.put("payment_option", option);
        boolean paid = refusal == null && paidAnswer;
        txn.put("status", paid ? "success" : "failure");
        return verdict(paid ? "success" : "failure", txn, paid ? "" : refusal != null ? refusal : "The payment was not received (unpaid).");
    }

    private static JSONObject cancel(JSONObject request) throws JSONException {
        JSONObject txn = find("pay_transactions", "access_key", request.optString("access_key"));
        if (txn == null)
            return new JSONObject().put("status", 0).put("error", "No such transaction.");
        if (!txn.optString("status").equals("initiated"))
            return new JSONObject().put("status", 0).put("error", "The transaction is already " + txn.optString("status") + ".");
        boolean forcedFailure = request.optString("status").equals("3");
        if (forcedFailure && !find("pay_merchants", "key", txn.getString("merchant_key")).optString("mode").equals("test"))
            return new JSONObject().put("status", 0).put("error", "Failing on purpose is for test mode only.");
        txn.put("status", forcedFailure ? "failure" : "userCancelled");
        txn.put("cancel_reason", request.optString("reason"));
        JSONObject result = verdict(txn.getString("status"), txn, forcedFailure ? "Failed by the payer (test mode)." : "Cancelled by the payer.");
        result.getJSONObject("final_response").put("cancellation_reason", request.optString("reason"));
        return result.put("status", 1);
    }

    /** The payment server's answer: the verdict and the final response the kit hands to the app. */
    private static JSONObject verdict(String status, JSONObject txn, String message) throws JSONException {
        JSONObject response = new JSONObject().put("status", status);
        if (txn != null)
            response.put("txnid", txn.optString("txnid")).put("amount", txn.optString("amount"))
                    .put("productinfo", txn.optString("productinfo")).put("mode", txn.optString("payment_option"));
        response.put("error_Message", message);
        return new JSONObject().put("status", status).put("final_response", response);
    }

    private static JSONObject refused(String message) throws JSONException {
        return new JSONObject().put("status", 0).put("error_desc", message);
    }

    /** The row of the payer's saved card, or -1. */
    private static int savedCard(String email, String cardId) throws JSONException {
        JSONArray cards = table("pay_saved_cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.optString("saved_card_id").equals(cardId) && card.optString("email").equalsIgnoreCase(email))
                return i;
        }
        return -1;
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
