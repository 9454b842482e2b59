/*
 * Handles the answer to the permission request sent by AuthGuideActivity's ok button. Only result
 * 1 leads further. Then either FaceMainActivity opens for a result with request code 1000, or,
 * when a3sG5.aY5Ps() returns false, a toast appears, the activity finishes and the process is
 * killed half a second later. Any other result shows the server message, and errors are ignored.
 */
package com.caldelia.tggy.business.user.auth;

import android.os.Process;

import com.business.util.BackgroundTaskRunner;
import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;

import com.baidu.common.utils.a3sG5;
import com.business.router.RouterHelper;
import com.caldelia.tggy.net.response.user.GetConfirmRealityPermissionResponse;

class RealityCheckCallback implements ResponseCallback<GetConfirmRealityPermissionResponse> {

  /**
   * The activity reference is held for as long as the request keeps this callback.
   */
  final AuthGuideActivity activity;

  RealityCheckCallback(AuthGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Throwable throwable, RequestError error) {
  }

  @Override
  public Class<GetConfirmRealityPermissionResponse> getResponseClass() {
    return GetConfirmRealityPermissionResponse.class;
  }

  @Override
  public void onSuccess(GetConfirmRealityPermissionResponse response) {
    int result = response.data.result;
    if (result == 1) {
      // 去人脸认证
      if (a3sG5.aY5Ps()) {
        // The literal 1000 must match AuthGuideActivity.REQUEST_FACE_AUTH for onActivityResult to
        // handle the result.
        RouterHelper.navigateForResult(activity, new ChatRequest("/yueniao/FaceMainActivity"), 1000);
      } else {
        ToastUtil.show("当前人脸认证环境还未准备好，请重启应用再试");
        activity.finish();
        // The 500 ms delay lets the toast and finish() run before the process is killed.
        BackgroundTaskRunner.postDelayed(() -> Process.killProcess(Process.myPid()), 500L);
      }
    } else {
      ToastUtil.show(response.msg);
    }
  }
}
