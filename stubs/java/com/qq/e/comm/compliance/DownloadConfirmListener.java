// Stand-in for Tencent's ad SDK download-confirm listener: asked to confirm before an ad starts an
// app download. The stand-in ads start no download, so it is never called.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
