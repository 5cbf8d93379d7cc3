/*
 * Receives the SMS Retriever broadcast, reads the status from its extras and turns it into one
 * call on an optional OTPReceiveListener. On success the message is split into words and the
 * seventh word is handed on as the code. Timeout, network error, API-not-connected and generic
 * error each map to their own callback. The listener lives in one field set through
 * setOTPListener, and every callback is skipped while it is null, so a broadcast that arrives
 * before a listener is set is dropped.
 */
package com.cyvelix.asd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Null until setOTPListener is called; a replacement only affects broadcasts received
     * afterwards, since each one reads the field when it arrives.
     */
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Intents carrying any other action are ignored entirely.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The status alone picks the branch; the message extra is only read in the SUCCESS
            // case.
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            System.out.println("^^^^^^^^^^^^ SmsRetriever.EXTRA_STATUS IN SMS RETRIEVER^^^^^^^^^^^ : " + SmsRetriever.EXTRA_STATUS);
            System.out.println("^^^^^^^^^^^^ status.getStatusCode() IN SMS RETRIEVER^^^^^^^^^^^ : " + status.getStatusCode());
            // A status code matching none of the cases reaches no branch, so the listener hears
            // nothing for it.
            switch (status.getStatusCode())
            {
                case CommonStatusCodes.SUCCESS: // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    System.out.println("^^^^^^^^^^^^ MESSAGE IN SMS RETRIEVER^^^^^^^^^^^ : ");
                    System.out.println("^^^^^^^^^^^^ otpListener IN SMS RETRIEVER^^^^^^^^^^^ : " + otpListener);
                    // The code is the seventh space-separated word of the message
                    String msgSplit [] = message.trim().split("\\s+");
                    // Splitting on runs of whitespace ignores extra spaces. For example,
                    // "a b c d e f 4821 g" gives 4821, and a message with fewer than seven
                    // words is reported to the listener as an error.
                    if (msgSplit.length < 7) {
                        if (otpListener != null) {
                            otpListener.onOTPReceivedError("SOME THING WENT WRONG");
                        }
                        break;
                    }
                    // Index 6 cannot overflow because the length check guarantees at least seven
                    // words; the word is passed on as it is, with no check that it is numeric.
                    String otpSTR = msgSplit[6];
                    System.out.println("^^^^^^^^^^^^ otpSTR IN SMS RETRIEVER^^^^^^^^^^^ : ");
                    if (otpListener != null) {
                        otpListener.onOTPReceived(otpSTR);
                    }
                    break;
                case CommonStatusCodes.TIMEOUT: // Waiting for SMS timed out
                    System.out.println("^^^^^^^^^^^^ TIME OUT  IN SMS RETRIEVER^^^^^^^^^^^ : ");
                    if (otpListener != null) {
                        otpListener.onOTPTimeOut();
                    }
                    break;
                // Network and API failures send distinct fixed strings, while a too-short message
                // and the generic ERROR case share the same text.
                case CommonStatusCodes.NETWORK_ERROR:
                    System.out.println("^^^^^^^^^^^^ NETWORK ERROR IN SMS RETRIEVER^^^^^^^^^^^ : ");
                    if (otpListener != null) {
                        otpListener.onOTPReceivedError("NETWORK ERROR");
                    }
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (otpListener != null) {
                        otpListener.onOTPReceivedError("API NOT CONNECTED");
                        System.out.println("^^^^^^^^^^^^ API NOT CONNECTED IN SMS RETRIEVER^^^^^^^^^^^ : ");
                    }
                    break;
                case CommonStatusCodes.ERROR:
                    if (otpListener != null) {
                        System.out.println("^^^^^^^^^^^^ SOME THING WENT WRONG IN SMS RETRIEVER^^^^^^^^^^^ : ");
                        otpListener.onOTPReceivedError("SOME THING WENT WRONG");
                    }
                    break;
            }
        }
    }

    /**
     * At most one of these is called per broadcast, and none when no listener is set.
     */
    public interface OTPReceiveListener {
        void onOTPReceived(String otp);
        void onOTPTimeOut();
        void onOTPReceivedError(String error);
    }
}
