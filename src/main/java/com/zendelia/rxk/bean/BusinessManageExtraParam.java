/*
 * Empty Serializable base type shared by the customer and sea extra-parameter classes.
 */
package com.zendelia.rxk.bean;

import java.io.Serializable;

public class BusinessManageExtraParam implements Serializable {
}
