/*
 * Holds the boxed success flag parsed from a server reply.
 */
package com.galtefen.basemoudle.loginVip;

/*
 * 需要服务器返回结果包含isSuccess的话使用此基类,一般的成功或失败
 */
public class BaseNoReturnBean {
    public Boolean isSuccess;//是否成功
}
