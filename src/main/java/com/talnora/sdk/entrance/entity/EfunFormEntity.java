package com.talnora.sdk.entrance.entity;

/**
 * Argument of the matching EfunSDKImpl entry call.
 */
public class EfunFormEntity extends EfunBaseEntity {
}
