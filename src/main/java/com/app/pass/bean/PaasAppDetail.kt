/*
 * Immutable holder for an app's id, tenant id, title and code.
 */
package com.app.pass.bean

class PaasAppDetail(
     val id:String,
     val tenantId:String,
     val title:String,
     val code:String
)
