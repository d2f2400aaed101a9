/*
 * Table event carrying the department members chosen for one column id.
 */
package com.app.pass.bean

class ChooseStaffEvent(columnId: String, staffList: List<DepartmentMemberBean>) :
    TableEvent<List<DepartmentMemberBean>>(columnId, staffList)
