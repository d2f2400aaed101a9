package com.app.base.vm;

/**
 * 用于没有具体业务的页面
 */
public final class EmptyViewModel extends BaseViewModel {}
