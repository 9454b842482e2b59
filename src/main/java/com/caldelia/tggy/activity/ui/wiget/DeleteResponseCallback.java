/*
 * Handles the result of the broadcast delete request. On success it shows a toast, then passes
 * ACTION_DELETE and the deleted item's data to the view's action listener so the list owner can
 * remove the row.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import com.caldelia.tggy.net.response.EmptyStringResponse;

class DeleteResponseCallback implements ResponseCallback<EmptyStringResponse> {
  final DeleteConfirmListener confirmListener;
  DeleteResponseCallback(DeleteConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @Override
  public Class<EmptyStringResponse> getResponseClass() {
    // Tells the network layer which type to parse the response body into.
    return EmptyStringResponse.class;
  }

  @Override
  public void onSuccess(EmptyStringResponse response) {
    ToastUtil.show("");

    // The view's callback is nullable, so a successful delete reaches no one when setCallback was
    // never called.
    if (confirmListener.dynamicItemView.callback != null) {
      confirmListener.dynamicItemView.callback.onItemAction(DynamicItemView.ACTION_DELETE, confirmListener.data);
    }
  }

  @Override
  public void onFailure(Throwable t, RequestError requestError) {

  }
}
