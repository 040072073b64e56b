package com.talnora.sdk.entrance.constant;

/**
 * Pay method of an EfunPayEntity.
 */
public enum EfunPayType {
    /** Google Play in-app billing. */
    PAY_GOOGLE,
    /** The web wallet page of the pay server. */
    PAY_THIRD_PLATFORM
}
