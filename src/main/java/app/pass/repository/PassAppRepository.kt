/*
 * Stores pass-app data in KvStore: the list of pass applications, per-table advanced filters, two
 * first-run flags, and a certification detail and auth page data kept per user. Saves turn values
 * into JSON with GsonUtils, and reads parse the JSON back. Reads return null when nothing is
 * stored or the read throws. Per-user keys go through withUserSuffix, which appends the current
 * user id, so the same user must be active when saving and when loading. The list written by
 * saveAppList is what the lookups here and PassPermissionChecker search.
 */
package app.pass.repository

import app.asset.KvStore
import com.app.pass.bean.FilterColumnValue
import com.app.pass.bean.PassApplicationBean
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zendelia.rxk.bean.CertificationDetailBean
import java.lang.reflect.Type
import user.UserManager

object PassAppRepository {

    /**
     * Returns null when nothing was saved or the store read throws, but an empty list when the
     * saved text fails to parse; callers using ?. treat both as no apps.
     */
    fun getAppList(): List<PassApplicationBean>? {
        return try {
            val content = KvStore.decodeString("pass_app_list")
            if (content != null) {
                // A stored value that cannot be parsed yields an empty list
                try {
                    // The parameterized ArrayList<PassApplicationBean> type lets Gson build real
                    // beans for the elements instead of its default map objects.
                    val type: Type = TypeToken.getParameterized(ArrayList::class.java, PassApplicationBean::class.java).type
                    val apps: ArrayList<PassApplicationBean> = GsonUtils.fromJson(content, type)
                    apps
                } catch (e: Exception) {
                    ArrayList<PassApplicationBean>()
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the list reader, an empty stored string also yields null here, and the key carries
     * the current user id.
     */
    fun getCertificationDetail(): HashMap<Any, Any>? {
        return try {
            val content = KvStore.decodeString(withUserSuffix("key_certification_detail"))
            if (!content.isNullOrEmpty()) {
                // The raw HashMap type makes nested values come back as Gson's default map, list,
                // number and string types.
                val type: Type = TypeToken.get(HashMap::class.java).type
                GsonUtils.fromJson<HashMap<Any, Any>>(content, type)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each findAppCode method reloads and reparses the saved list, then returns its fixed code
     * only if some saved app carries it, else null.
     */
    fun findAppCodeOne(): String? {
        return getAppList()?.find { it.appCode == "36ac75509f8b432aaeee4b9102c34558" }?.appCode
    }

    fun findAppCodeTwo(): String? {
        return getAppList()?.find { it.appCode == "9c99f25a97f34da4858ea60c8adb8d" }?.appCode
    }

    fun findAppCodeThree(): String? {
        return getAppList()?.find { it.appCode == "7e321265a49c43679b966762c47137" }?.appCode
    }

    fun findAppCodeFour(): String? {
        return getAppList()?.find { it.appCode == "663e63fe4ee74fc184d38703a5ce1bf3" }?.appCode
    }

    fun findAppCodeFive(): String? {
        return getAppList()?.find { it.appCode == "8f33517227b9449088956e298be02c" }?.appCode
    }

    /**
     * False both when no list is stored and when no app matches; a null appCode matches only an
     * app whose appCode is null.
     */
    fun hasAppCode(appCode: String?): Boolean {
        return getAppList()?.any { it.appCode == appCode } == true
    }

    /**
     * Nothing stored or false means the screen is still due; only markFirstUseDone storing true
     * turns this false, and markAgreementAgreed does the same for the agreement flag.
     */
    fun shouldShowFirstUse(): Boolean {
        return KvStore.decodeBoolean("key_is_first_use_app") != true
    }

    fun shouldShowAgreement(): Boolean {
        return KvStore.decodeBoolean("key_agree_agreement") != true
    }

    fun markFirstUseDone() {
        KvStore.encode("key_is_first_use_app", true)
    }

    fun markAgreementAgreed() {
        KvStore.encode("key_agree_agreement", true)
    }

    /**
     * Replaces the whole stored list each time, so callers must pass every app they want kept.
     */
    fun saveAppList(apps: List<PassApplicationBean?>) {
        val json = GsonUtils.toJson(apps)
        KvStore.encode("pass_app_list", json)
    }

    /**
     * A null detail deletes the current user's entry instead of writing JSON, so
     * getCertificationDetail then returns null.
     */
    fun saveCertificationDetail(detail: CertificationDetailBean?) {
        if (detail == null) {
            KvStore.remove(withUserSuffix("key_certification_detail"))
        } else {
            val json = GsonUtils.toJson(detail)
            KvStore.encode(withUserSuffix("key_certification_detail"), json)
        }
    }

    /**
     * Reads the bean written by saveUserAuthPageData for the current user; a missing, empty or
     * unparseable value gives null.
     */
    fun getUserAuthPageData(): CertificationDetailBean? {
        return try {
            val content = KvStore.decodeString(withUserSuffix("key_user_auth_page_data"))
            if (!content.isNullOrEmpty()) {
                val type: Type = TypeToken.get(CertificationDetailBean::class.java).type
                GsonUtils.fromJson<CertificationDetailBean>(content, type)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun saveUserAuthPageData(userAuthPageData: CertificationDetailBean?) {
        if (userAuthPageData == null) {
            KvStore.remove(withUserSuffix("key_user_auth_page_data"))
        } else {
            val json = GsonUtils.toJson(userAuthPageData)
            KvStore.encode(withUserSuffix("key_user_auth_page_data"), json)
        }
    }

    /**
     * Keyed by tableCode alone, not by user; it returns null or an empty list in the same cases as
     * getAppList.
     */
    fun getAdvancedFilters(tableCode: String): List<FilterColumnValue>? {
        return try {
            val content = KvStore.decodeString("pass_advanced_filter_$tableCode")
            if (content != null) {
                // A stored value that cannot be parsed yields an empty list
                try {
                    val type: Type = TypeToken.getParameterized(ArrayList::class.java, FilterColumnValue::class.java).type
                    val filters: ArrayList<FilterColumnValue> = GsonUtils.fromJson(content, type)
                    filters
                } catch (e: Exception) {
                    ArrayList<FilterColumnValue>()
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the certification savers, a null list does not remove the key; it is serialized and
     * stored like any other value.
     */
    fun saveAdvancedFilters(tableCode: String, list: List<FilterColumnValue>?) {
        val json = GsonUtils.toJson(list)
        KvStore.encode("pass_advanced_filter_$tableCode", json)
    }

    /**
     * Example: key "key_certification_detail" with user id 42 gives "key_certification_detail_42";
     * a null key becomes "null_42".
     */
    fun withUserSuffix(key: String?): String {
        return "${key}_${UserManager.getUserId()}"
    }

}
