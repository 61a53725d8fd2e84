/* Stand-in for the old WeChat SDK (not served under this package): a request from WeChat. */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
