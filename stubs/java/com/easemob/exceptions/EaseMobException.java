/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) checked exception, written from its callers
 * (FileMessageClickListener, ChatHistoryAdapter): thrown for a missing message attribute and for
 * a read ack without a login.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
