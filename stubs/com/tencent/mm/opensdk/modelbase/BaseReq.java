// Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the SDK's BaseReq has transaction and openId fields.
 */
public abstract class BaseReq {
}
