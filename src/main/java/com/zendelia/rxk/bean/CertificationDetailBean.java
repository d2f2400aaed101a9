/*
 * Holds one person's certification details: identity fields, residence, audit and auth status
 * codes, and paths or URLs for uploaded images. It is a plain mutable holder with no logic, and
 * null means a value was never set. Numeric statuses use Integer, so an absent value stays null
 * instead of becoming 0. Sex, auditStatus, authUrl, originalUrl, authStatus, reviewDetails and
 * mainName have getters but no setter in this class, so code here can only read them.
 */
package com.zendelia.rxk.bean;

public final class CertificationDetailBean {
    private String realName;
    private String phone;
    private String idcard;
    /**
     * Integer rather than int, so unboxing a null age into an int throws NullPointerException;
     * callers must check it first.
     */
    private Integer age;
    private String residence;
    private String residenceName;
    private Integer sex;
    private String laborContract;
    /**
     * auditStatus, checkState and authStatus are three separate status codes; this class derives
     * none of them from another.
     */
    private Integer auditStatus;
    private String idcardValidate;
    /**
     * The image fields hold path strings; this class neither validates them nor checks that the
     * files exist.
     */
    private String idcardFrontPath;
    private String idcardHandPath;
    private String idcardReversePath;
    private String nameCardPath;
    /**
     * authUrl and originalUrl can only be read here; nothing in the class sets them.
     */
    private String authUrl;
    private String originalUrl;
    private Integer checkState;
    private Integer authStatus;
    private String logoPersonPath;
    private String workCardPath;
    private String reviewDetails;
    private String mainName;

    public final String getAuthUrl() {
        return this.authUrl;
    }

    public final String getOriginalUrl() {
        return this.originalUrl;
    }

    public final Integer getCheckState() {
        return this.checkState;
    }

    public final Integer getAuthStatus() {
        return this.authStatus;
    }

    public final String getLogoPersonPath() {
        return this.logoPersonPath;
    }

    public final String getWorkCardPath() {
        return this.workCardPath;
    }

    public final String getReviewDetails() {
        return this.reviewDetails;
    }

    public final String getMainName() {
        return mainName;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getIdcard() {
        return this.idcard;
    }

    public final Integer getAge() {
        return this.age;
    }

    public final String getResidence() {
        return this.residence;
    }

    public final String getResidenceName() {
        return this.residenceName;
    }

    public final Integer getSex() {
        return this.sex;
    }

    public final String getLaborContract() {
        return this.laborContract;
    }

    public final Integer getAuditStatus() {
        return this.auditStatus;
    }

    public final String getIdcardValidate() {
        return this.idcardValidate;
    }

    public final String getIdcardFrontPath() {
        return this.idcardFrontPath;
    }

    public final String getIdcardHandPath() {
        return this.idcardHandPath;
    }

    public final String getIdcardReversePath() {
        return this.idcardReversePath;
    }

    public final String getNameCardPath() {
        return this.nameCardPath;
    }

    /**
     * Setters store the reference as given, with no validation, trimming or null check.
     */
    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setResidence(String residence) {
        this.residence = residence;
    }

    public final void setResidenceName(String residenceName) {
        this.residenceName = residenceName;
    }

    public final void setLaborContract(String laborContract) {
        this.laborContract = laborContract;
    }

    public final void setIdcardValidate(String idcardValidate) {
        this.idcardValidate = idcardValidate;
    }

    public final void setIdcardFrontPath(String idcardFrontPath) {
        this.idcardFrontPath = idcardFrontPath;
    }

    public final void setIdcardHandPath(String idcardHandPath) {
        this.idcardHandPath = idcardHandPath;
    }

    public final void setIdcardReversePath(String idcardReversePath) {
        this.idcardReversePath = idcardReversePath;
    }

    public final void setNameCardPath(String nameCardPath) {
        this.nameCardPath = nameCardPath;
    }

    /**
     * checkState has a setter, while the related auditStatus and authStatus do not.
     */
    public final void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public final void setLogoPersonPath(String logoPersonPath) {
        this.logoPersonPath = logoPersonPath;
    }

    public final void setWorkCardPath(String workCardPath) {
        this.workCardPath = workCardPath;
    }
}
