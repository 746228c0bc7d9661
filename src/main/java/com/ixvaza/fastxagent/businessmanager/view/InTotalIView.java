/*
 * Callback with a single notice that an operation succeeded.
 */
package com.ixvaza.fastxagent.businessmanager.view;

public interface InTotalIView {
    void onSuccess();
}
