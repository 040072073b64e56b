package com.talnora.sdk.entrance.entity;

/**
 * User returned by getEfunUser.
 */
public class EfunUser {
}
