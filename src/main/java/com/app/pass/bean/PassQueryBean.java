package com.app.pass.bean;

/**
 * 数据查询
 */

public final class PassQueryBean extends QueryBean<Object> {
}
