/* Stand-in for Tencent QCloud core's QCloudClientException: a client-side failure, e.g. no credentials. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
