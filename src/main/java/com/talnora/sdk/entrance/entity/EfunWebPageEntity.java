package com.talnora.sdk.entrance.entity;

/**
 * Argument of the matching EfunSDKImpl entry call.
 */
public class EfunWebPageEntity extends EfunBaseEntity {
}
