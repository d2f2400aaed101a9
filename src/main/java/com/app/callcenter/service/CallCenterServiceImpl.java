/*
 * Answers ProviderService calls by forwarding the key to getImportProgress2 on a new
 * CallApiRepository built for each call.
 */
package com.app.callcenter.service;

import app.callcenter.repo.CallApiRepository;

import com.app.common.util.ProviderService;

import kotlin.coroutines.Continuation;

/**
 * <p>功能描述：提供Call中心服务
 */
public final class CallCenterServiceImpl implements ProviderService {

    @Override
    public Object invokeService(String key, Continuation continuation) {
        // The continuation passes through untouched, so the caller gets whatever that call
        // returns.
        return new CallApiRepository().getImportProgress2(key, continuation);
    }

}
