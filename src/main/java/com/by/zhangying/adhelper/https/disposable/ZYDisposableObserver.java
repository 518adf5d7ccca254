/*
 * Handles the ZYOFF switch response. On code 1 it writes each ad switch into AD before calling
 * onSuccess, so callers already see the updated flags. Any other code is reported with the server
 * message, and stream errors or a missing payload are reported as -1.
 */
package com.by.zhangying.adhelper.https.disposable;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.impl.ICallback;

import io.reactivex.observers.DisposableObserver;

/**
 * @description ZYOFF接口统一回调封装类<br>
 */
public abstract class ZYDisposableObserver extends DisposableObserver<ZYOFF> implements ICallback<ZYOFF> {
    @Override
    public void onError(Throwable e) {
        onError(-1, e);
    }

    @Override
    public void onNext(ZYOFF data) {
        if (data == null || data.getData() == null) {
            onError(-1, new Exception("data is null"));
        } else {
            if (data.getCode() == 1) {
                // csj, tx and dpv enable on any non-zero value, tk only on exactly 1, and the
                // novel switch is always set false.
                AD.toggle(AD.STATUS_JRTT_OFF_SINGLE,data.getData().getCsj()!=0);
                AD.toggle(AD.STATUS_TENCENT_OFF,data.getData().getTx()!=0);
                AD.toggle(AD.STATUS_JRTT_VIDEO_OFF,data.getData().getDpv()!=0);
                AD.toggle(AD.STATUS_JRTT_NOVEL_OFF,false);
                AD.toggle(AD.STATUS_TK_OFF,data.getData().getTk() == 1);
                AD.NEED_OFF_INIT = false;
                onSuccess(data);
            } else { //出现逻辑错误
                onError(data.getCode(), new Exception(data.getMessage()));
            }
        }
    }


}
