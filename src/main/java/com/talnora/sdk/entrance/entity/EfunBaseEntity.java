package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunCallBack;

/**
 * Common base of the entry-call entities: the callback the SDK answers on.
 */
public class EfunBaseEntity {

    /**
     * This is null until setEfunCallBack is called; the subclasses add their own fields on top.
     */
    private EfunCallBack efunCallBack;

    public EfunCallBack getEfunCallBack() { return efunCallBack; }
    public void setEfunCallBack(EfunCallBack efunCallBack) { this.efunCallBack = efunCallBack; }
}
