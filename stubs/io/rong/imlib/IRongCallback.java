// Stand-in for RongCloud IMLib (io.rong.imlib.IRongCallback): callbacks of a message send.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored locally (it has its id and SENDING status). */
        void onAttached(Message message);

        /** The relay accepted the message (status SENT). */
        void onSuccess(Message message);

        /** The message could not be sent (status FAILED). */
        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
