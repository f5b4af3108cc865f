/*
 * Base thread that reports results to a Handler as message codes, with an optional Bundle; with a
 * null handler each send does nothing.
 */
package com.wellazo.toolbox.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

abstract class MessageThread extends Thread {
    private Handler handler;

    protected boolean running = true;

    public MessageThread(Handler handler) {
        this.handler = handler;
    }

    protected void sendCode(int code) {
        if (handler != null) {
            handler.sendEmptyMessage(code);
        }
    }

    protected void sendMessage(int code, Bundle data) {
        // A null bundle falls back to an empty message carrying only the code.
        if (data != null) {
            Message message = new Message();
            message.what = code;
            message.setData(data);

            if (handler != null) {
                handler.sendMessage(message);
            }
        } else {
            sendCode(code);
        }
    }

}
