/*
 * Child-table event whose payload pairs a list of row maps with a string set.
 */
package com.app.pass.bean

import common.ChoicePair

class ChildTableDetailEvent(moduleId: String, data: ChoicePair<ArrayList<HashMap<String, Any?>>, HashSet<String>>) :
    ChildTableEvent<ChoicePair<ArrayList<HashMap<String, Any?>>, HashSet<String>>>(moduleId, data)
