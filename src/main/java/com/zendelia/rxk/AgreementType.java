package com.zendelia.rxk;

import net.ApiClient;

/**
 * The agreements the app shows in WebActivity: each is a page of the backend, under the base URL
 * that ApiClient was given.
 */
public enum AgreementType {
    USER_REGISTER_AGREEMENT("服务协议", "agreement/user-register"),
    PRIVACY_POLICY("隐私政策", "agreement/privacy-policy"),
    SDK("第三方信息共享清单", "agreement/sdk"),
    PRIVACY_USER_INFO_BASIC("个人基本信息收集清单", "agreement/user-info-basic"),
    PRIVACY_USER_IDENTITY("个人身份信息收集清单", "agreement/user-identity");

    private final String title;
    private final String path;

    AgreementType(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        // This is plain concatenation, read on each call. The base URL must end with a slash,
        // since no path starts with one.
        return ApiClient.INSTANCE.getBaseUrl() + path;
    }
}
