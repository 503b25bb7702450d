/*
 * Declares no fields or methods, so every instance carries no data of its own.
 */
package com.selmedor.network.bean.request;

public class DisputeItemParam {

}
