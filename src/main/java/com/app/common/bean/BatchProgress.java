/*
 * Serializable holder for a batch operation's state: a completion flag, the current and total
 * counts, success and failure counts, and error text. Each field has a plain getter and setter
 * with no checks, so a read returns whatever the last setter stored. Nothing ties the counts
 * together, so successNum plus failNum need not equal currentNum.
 */
package com.app.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>功能描述：批量操作进度
 */
public final class BatchProgress implements Serializable {

    /**
     * 是否批量操作完成
     */
    private int isComplete;

    /**
     * 批量操作进度  当期条数
     */
    private int currentNum;

    /**
     * 批量操作 操作总条数
     */
    private int sumNum;

    /**
     * 成功数
     */
    private int successNum;

    /**
     * 失败数
     */
    private int failNum;

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 错误列表信息
     */
    private List<String> errorMessageList;

    /**
     * Returns the completion flag as an int, not a boolean; this class gives no meaning to any
     * particular value.
     */
    public int isComplete() {
        return isComplete;
    }

    /**
     * Stores any int unchanged, including negatives.
     */
    public void setComplete(int complete) {
        isComplete = complete;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the stored list reference itself, null until set, so changes made through it show up
     * in this object.
     */
    public List<String> getErrorMessageList() {
        return errorMessageList;
    }

    public void setErrorMessageList(List<String> errorMessageList) {
        this.errorMessageList = errorMessageList;
    }
}
