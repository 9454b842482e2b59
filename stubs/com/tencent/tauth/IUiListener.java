// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry serves.
// QQ counts as not installed here: a share request is answered with an error and no QQ page opens.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
