// Stand-in for Alerter's hide listener (com.tapadoo.alerter), which is not served.
package com.tapadoo.alerter;

public interface OnHideAlertListener {
    void onHide();
}
