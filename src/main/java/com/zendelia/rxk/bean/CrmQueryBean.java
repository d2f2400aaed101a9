/*
 * Binds the generic QueryBean to ExtraParams as its extra-parameter type and adds nothing else.
 */
package com.zendelia.rxk.bean;

import com.app.pass.bean.QueryBean;

public final class CrmQueryBean extends QueryBean<ExtraParams> {
}
