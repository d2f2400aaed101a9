/*
 * Builds a query condition for QueryBean. The groups list holds child Condition objects, so one
 * condition can nest into a tree of any depth. Column ids, the condition, conjunction and
 * expression are plain strings, and no rule between them is enforced here.
 */
package com.app.pass.bean;

import java.util.List;

/**
 * 构建查询条件
 */
public final class Condition {
    private String columnId;
    private String columnSerial;
    private String condition;
    
    private String conjunction;
    private String expression;
    /**
     * Code that walks groups recursively relies on callers building an acyclic tree, since the
     * same object could be added to its own list.
     */
    private List <Condition> groups;
    
    /**
     * A list, so one condition can carry several operand values.
     */
    private List<String> values;
    
    /**
     * The no-argument constructor leaves every field null, including groups and values.
     */
    public Condition() {
    }

    public final String getColumnId() {
        return columnId;
    }

    public final String getColumnSerial() {
        return columnSerial;
    }

    public final String getCondition() {
        return condition;
    }

    public final String getConjunction() {
        return conjunction;
    }

    public final String getExpression() {
        return expression;
    }

    public final List <Condition> getGroups() {
        return groups;
    }

    public final List<String> getValues() {
        return values;
    }

    public final void setColumnId( String columnId) {
        this.columnId = columnId;
    }

    public final void setColumnSerial( String columnSerial) {
        this.columnSerial = columnSerial;
    }

    public final void setCondition( String condition) {
        this.condition = condition;
    }

    public final void setConjunction( String conjunction) {
        this.conjunction = conjunction;
    }

    public final void setExpression( String expression) {
        this.expression = expression;
    }

    public final void setGroups( List <Condition> groups) {
        this.groups = groups;
    }

    public final void setValues( List<String> values) {
        this.values = values;
    }
}
