/*
 * Stand-in for XRefreshView's header callback (com.andview.refreshview), which no registry serves: a
 * custom header view implements it to follow the refresh.
 */
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    void onStateRefreshing();

    void onStateFinish(boolean success);
}
