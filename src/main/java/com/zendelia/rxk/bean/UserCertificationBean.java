/*
 * Read-only record of a user's certification. It holds ids for the user, tenant, main entity and
 * owner, along with identity data, several status codes, audit results and times. Nothing in this
 * class assigns a field, so a plainly constructed instance returns null from every getter.
 */
package com.zendelia.rxk.bean;

public final class UserCertificationBean {
    private String id;
    private String realName;
    private String tenantId;
    private String mainId;
    private String mainName;
    private String accountNo;
    private String idcard;
    private String phone;
    /**
     * authFlag, authStatus, effectiveState, accountStatus and auditStatus are Integer codes that
     * may be null, so unbox them only after a null check.
     */
    private Integer authFlag;
    private Integer authStatus;
    private Integer effectiveState;
    private String belongUserId;
    private Integer accountStatus;
    /**
     * Timestamps are kept as raw strings; nothing here parses or compares them, so ordering them
     * needs explicit parsing.
     */
    private String createTime;
    private String updateTime;
    private Integer auditStatus;
    private String reviewDetails;
    private String auditorId;
    private String auditTime;
    /**
     * successTime and certificationTime are separate fields, and this class does not derive one
     * from the other.
     */
    private String successTime;
    private String certificationTime;

    public final String getId() {
        return this.id;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getMainId() {
        return this.mainId;
    }

    public final String getMainName() {
        return this.mainName;
    }

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final String getIdcard() {
        return this.idcard;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Integer getAuthFlag() {
        return this.authFlag;
    }

    public final Integer getAuthStatus() {
        return this.authStatus;
    }

    public final Integer getEffectiveState() {
        return this.effectiveState;
    }

    public final String getBelongUserId() {
        return this.belongUserId;
    }

    public final Integer getAccountStatus() {
        return this.accountStatus;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final Integer getAuditStatus() {
        return this.auditStatus;
    }

    public final String getReviewDetails() {
        return this.reviewDetails;
    }

    public final String getAuditorId() {
        return this.auditorId;
    }

    public final String getAuditTime() {
        return this.auditTime;
    }

    public final String getSuccessTime() {
        return this.successTime;
    }

    public final String getCertificationTime() {
        return this.certificationTime;
    }

}
