/*
 * Table event carrying the departments chosen for one column id.
 */
package com.app.pass.bean

class ChooseDepartmentEvent(columnId: String, departmentList: List<DepartmentBean>) :
    TableEvent<List<DepartmentBean>>(columnId, departmentList)
