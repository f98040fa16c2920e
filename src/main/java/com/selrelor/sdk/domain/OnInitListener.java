/*
 * Callback with a single method that signals successful initialisation.
 */
package com.selrelor.sdk.domain;

/**
 * 初始化回调
 */
public interface OnInitListener {

    void initSuccess();
}
