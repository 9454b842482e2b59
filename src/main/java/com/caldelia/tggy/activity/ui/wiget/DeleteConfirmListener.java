/*
 * Runs when the user confirms deleting one of their own broadcasts. It logs a stats event carrying
 * the broadcast id, then sends the delete request for that broadcast and city. A
 * DeleteResponseCallback holding this listener reports the result back to the same item view.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.network.HttpManager;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;

import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.net.response.broadcast.InviteData;

class DeleteConfirmListener implements CommonDialog.ActionListener {
  /**
   * Both fields are read back by DeleteResponseCallback, which reaches the item data and its view
   * only through this listener.
   */
  final InviteData data;
  final DynamicItemView dynamicItemView;

  DeleteConfirmListener(DynamicItemView dynamicItemView, InviteData data) {
    this.dynamicItemView = dynamicItemView;
    this.data = data;
  }

  @Override
  public void next() {
    StatsAgent.getInstance().onEvent("1012", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
    // The request needs both broadcast_id and city_id from the item that was bound when the popup
    // opened.
    HttpManager.execute(ApiClient.getInstance().broadcastService.deleteBroadcast(data.broadcast_id, data.city_id), new DeleteResponseCallback(this));
  }

  @Override
  public void close() {

  }

}
