// Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): WeChat's answer; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

/**
 * Only errCode here; the SDK's BaseResp also has errStr and transaction.
 */
public abstract class BaseResp {

    public int errCode;
}
