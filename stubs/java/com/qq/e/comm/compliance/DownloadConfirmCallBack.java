// Stand-in for Tencent's ad SDK download-confirm answer: the user's confirm or cancel.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
