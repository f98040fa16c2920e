package com.selrelor.sdk.domain;

public class AlipayResult {
}
