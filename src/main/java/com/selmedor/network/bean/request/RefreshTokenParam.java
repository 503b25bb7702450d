/*
 * Declares no fields or methods, so an instance holds no data to send.
 */
package com.selmedor.network.bean.request;

public class RefreshTokenParam {

}
