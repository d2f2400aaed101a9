package com.zendelia.rxk.bean

/**
 * A tenant (organisation) the logged-in account belongs to, as admin/tenant/current lists it.
 */
data class TenantBean(
    var id: String = "",
    var name: String = "",
)
