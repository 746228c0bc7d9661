package com.ixvaza.fastxagent.kernel.network;

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;

/**
 * A reply whose code is not the success code; baseResult holds the server's code and msg.
 */
public class ResponseException extends Exception {
    public BaseResult baseResult;

    public ResponseException(BaseResult baseResult) {
        super(baseResult.getMsg());
        this.baseResult = baseResult;
    }
}
