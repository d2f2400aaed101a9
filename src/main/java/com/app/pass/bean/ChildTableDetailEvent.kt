package com.app.pass.bean

import choice.ChoicePair

/**
 * Detail event for a child table, carrying a ChoicePair keyed by module id.
 */
class ChildTableDetailEvent(moduleId: String, data: ChoicePair) :
    ChildTableEvent<ChoicePair>(moduleId, data)
