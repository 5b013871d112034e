/*
 * Callback through which a screen receives VersionInfo to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.VersionInfo;

public interface VersionView {
    void showVersion(VersionInfo versionInfo);
}
